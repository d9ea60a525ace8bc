// Plain stand-in for the AdMob banner view: an empty View that logs its load and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size is dropped here, unlike AdMob, where it sets the size of the ad the view shows.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdMob", "load " + adUnitId);
    }
}
