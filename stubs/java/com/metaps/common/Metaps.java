// Small working replacement for the Metaps SDK set-up: it logs the app id it is given.
package com.metaps.common;

import android.app.Activity;
import android.util.Log;

public final class Metaps {
    public static void initialize(Activity activity, String applicationId) {
        Log.i("Metaps", "initialize " + applicationId + " for " + activity.getPackageName());
    }
}
