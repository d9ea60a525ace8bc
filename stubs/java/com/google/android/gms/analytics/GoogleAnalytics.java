// Small working replacement for Google Analytics: trackers log the hits they would send.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

public final class GoogleAnalytics {
    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static GoogleAnalytics getInstance(Context context) {
        // A new instance is built on every call here, unlike Google Analytics, whose getInstance
        // returns one shared instance.
        return new GoogleAnalytics(context);
    }

    /** Reads the tracking id from the string named ga_trackingId in the given XML resource. */
    public Tracker newTracker(int configResId) {
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
            for (int type = parser.next(); type != XmlResourceParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlResourceParser.START_TAG
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Unreadable tracker configuration", e);
        }
        Log.i("GoogleAnalytics", "tracker " + trackingId);
        return new Tracker(trackingId);
    }
}
