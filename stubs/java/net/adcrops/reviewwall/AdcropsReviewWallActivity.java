// Plain stand-in for the adcrops review wall: an empty activity.
package net.adcrops.reviewwall;

import android.app.Activity;

public class AdcropsReviewWallActivity extends Activity {
}
