// Plain stand-in for the AdMob ad size constants.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * These sizes carry no width or height, unlike AdMob, where BANNER is 320x50 and
     * MEDIUM_RECTANGLE is 300x250 dp.
     */
    public static final AdSize BANNER = new AdSize();
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();
}
