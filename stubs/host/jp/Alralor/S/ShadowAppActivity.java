// Stand-in for the game's native (C++) library, which can't be had here: a Robolectric shadow of
// AppActivity's native methods that logs each call and keeps it in calls.
package jp.Alralor.S;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

@Implements(AppActivity.class)
public class ShadowAppActivity extends ShadowActivity {
    public static final List<String> calls = new ArrayList<>();

    @Implementation
    protected static void killCocosCpp() {
        record("killCocosCpp()");
    }

    @Implementation
    protected static void displaHintText() {
        record("displaHintText()");
    }

    static void record(String call) {
        Log.i("NativeLibrary", call);
        calls.add(call);
    }
}
