// Plain stand-in for the nend interstitial SDK: loads are logged, no ad is fetched; the finish ad is a dialog whose
// EXIT, DOWNLOAD and CLOSE buttons report the tapped choice to the listener.
package net.nend.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public final class NendAdInterstitial {
    public enum NendAdInterstitialClickType { EXIT, DOWNLOAD, CLOSE }

    public interface OnClickListener {
        void onClick(NendAdInterstitialClickType clickType);
    }

    public static void loadAd(Context context, String apiKey, int spotId) {
        Log.i("Nend", "load " + apiKey + " spot " + spotId);
    }

    /**
     * spotId is ignored here, unlike nend, which shows the finish ad loaded for that spot.
     */
    public static void showFinishAd(Activity activity, int spotId, final OnClickListener listener) {
        new AlertDialog.Builder(activity)
                .setPositiveButton("EXIT", report(listener, NendAdInterstitialClickType.EXIT))
                .setNeutralButton("DOWNLOAD", report(listener, NendAdInterstitialClickType.DOWNLOAD))
                .setNegativeButton("CLOSE", report(listener, NendAdInterstitialClickType.CLOSE))
                .show();
    }

    private static DialogInterface.OnClickListener report(final OnClickListener listener,
            final NendAdInterstitialClickType clickType) {
        return (dialog, which) -> listener.onClick(clickType);
    }
}
