// Stand-in for the game's native (C++) library, which can't be had here: a Robolectric shadow of
// AlertViewAndroid's native callback that logs each call and keeps it in ShadowAppActivity.calls.
package jp.Alralor.S;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AlertViewAndroid.class)
public class ShadowAlertViewAndroid {

    @Implementation
    protected static void onClickCallback(int buttonIndex, int id) {
        ShadowAppActivity.record("onClickCallback(" + buttonIndex + ", " + id + ")");
    }
}
