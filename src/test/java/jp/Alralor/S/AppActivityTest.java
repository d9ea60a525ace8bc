/*
 * Drives AppActivity under Robolectric and checks its Java side through shadows and log output.
 * Native calls land in ShadowAppActivity.calls, and the analytics SDKs are observed by the
 * messages they log under their tags. Dialogs are found through ShadowAlertDialog, while alarms,
 * notifications and started activities are read from Robolectric's system shadows. Each test
 * builds its own activity with launch() before calling AppActivity's static entry points, and a
 * @Before step empties the shared call list.
 */
package jp.Alralor.S;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import net.adcrops.reviewwall.AdcropsReviewWallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystem;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /**
     * calls is a static list that outlives each test; without this clear, one test's native calls
     * would show up in the next test's assertions.
     */
    @Before
    public void clearNativeCalls() {
        ShadowAppActivity.calls.clear();
    }

    private static ActivityController<AppActivity> launch() {
        // setup() runs create, start, postCreate and resume and makes the activity visible, so its
        // views are attached when a test looks for them.
        return Robolectric.buildActivity(AppActivity.class).setup();
    }

    /**
     * Collects only AdView children that sit directly under android.R.id.content, in child order.
     * zeroShowsAnAdAndAnyOtherValueHidesIt relies on that order being stage rectangle, result
     * rectangle, then footer.
     */
    private static List<View> adViews(AppActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        List<View> ads = new ArrayList<>();
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof AdView) {
                ads.add(content.getChildAt(i));
            }
        }
        return ads;
    }

    /** Taps the button of the latest dialog that shows the given label. */
    private static void tap(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            if (label.contentEquals(button.getText())) {
                button.performClick();
                // The dialog hands the click to its listener through a Handler message, so the
                // listener runs only once the main looper is idled here.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /**
     * Joins every message logged under the tag with newlines, so contains() can match text that
     * spans two consecutive entries, as the Metaps check below does.
     */
    private static String log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .collect(Collectors.joining("\n"));
    }

    @Test
    public void launchAddsThreeHiddenAdsOutsideJapan() {
        List<View> ads = adViews(launch().get());
        assertEquals(3, ads.size());
        for (View ad : ads) {
            assertEquals(View.INVISIBLE, ad.getVisibility());
        }
        // The tracker id is read from ga_trackingId in the tracker XML resource, and each ad's
        // INVISIBLE state is checked before any show call is made.
        assertTrue(log("GoogleAnalytics").contains("tracker UA-00000000-1"));
        assertTrue(log("MobileAnalytics").contains("session resumed"));
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void launchInJapanAddsNoAds() {
        AppActivity activity = launch().get();
        assertTrue(adViews(activity).isEmpty());
        // Asking to show the footer when none was added must leave the content without ads and
        // must not throw.
        AppActivity.setFooterAdmob(0);
        assertTrue(adViews(activity).isEmpty());
    }

    @Test
    public void backKeyExitFinishesAndStopsTheNativeSide() {
        AppActivity activity = launch().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        tap("CLOSE");
        // CLOSE only dismisses the finish-ad dialog: the activity keeps running and no native call
        // is made.
        assertFalse(activity.isFinishing());
        assertTrue(ShadowAppActivity.calls.isEmpty());

        activity.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        tap("EXIT");
        assertTrue(activity.isFinishing());
        // EXIT both finishes the activity and reaches native code exactly once, with killCocosCpp
        // as the only recorded call.
        assertEquals(List.of("killCocosCpp()"), ShadowAppActivity.calls);
    }

    @Test
    public void localNotificationIsScheduledReplacedCancelledAndPosted() {
        AppActivity activity = launch().get();
        ShadowAlarmManager alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        // Robolectric's clock does not advance on its own, so trigger times compare exactly. The
        // second argument of showLocalNotification is a delay in seconds and the third is the id,
        // so 60 gives now + 60_000 ms.
        long now = ShadowSystem.currentTimeMillis();
        AppActivity.showLocalNotification("first", 60, 1);
        AppActivity.showLocalNotification("second", 120, 2);
        assertEquals(2, alarms.getScheduledAlarms().size());
        assertEquals(now + 60_000, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Cancelling id 1 removes only its alarm, which leaves id 2 as the next one at now +
        // 120_000.
        AppActivity.cancelLocalNotification(1);
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(now + 120_000, alarms.peekNextScheduledAlarm().getTriggerAtMs());

        // Scheduling id 2 again replaces its alarm instead of adding one. Firing that alarm
        // delivers the broadcast to LocalNotificationReceiver once the looper idles, and it posts
        // notification 2 with the newer text.
        AppActivity.showLocalNotification("again", 30, 2);
        assertEquals(1, alarms.getScheduledAlarms().size());
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        Notification posted = shadowOf(activity.getSystemService(NotificationManager.class))
                .getNotification(2);
        assertEquals("again", posted.extras.getString(Notification.EXTRA_TEXT));
        // The title is the app_name string, which this build expects to be S.
        assertEquals("S", posted.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void alertReportsTheTappedButtonToTheNativeSide() {
        launch();
        AlertViewAndroid alert = (AlertViewAndroid) AlertViewAndroid.createInstance();
        alert.showAlertView("title", "message", 2, "Yes", "No", 7);
        // A dialog that is not cancelable can only be closed through a button, so a callback with
        // its index follows every dismissal.
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());
        tap("Yes");
        alert.showAlertView("title", "message", 2, "Yes", "No", 7);
        tap("No");
        alert.showAlertView("title", "message", 1, "OK", null, 8);
        tap("OK");
        // The first button reports index 0 and the second index 1, each paired with the id passed
        // last to showAlertView. Yes with id 7 gives (0, 7), No gives (1, 7), and OK with id 8
        // gives (0, 8).
        assertEquals(List.of("onClickCallback(0, 7)", "onClickCallback(1, 7)", "onClickCallback(0, 8)"),
                ShadowAppActivity.calls);
    }

    @Test
    public void zeroShowsAnAdAndAnyOtherValueHidesIt() {
        List<View> ads = adViews(launch().get());
        // After all three are set to 0 every ad is visible. Then 1 hides ads.get(0) and 2 hides
        // ads.get(1), which shows that any non-zero value hides an ad.
        AppActivity.setStageRectangleAdmob(0);
        AppActivity.setResultRectangleAdmob(0);
        AppActivity.setFooterAdmob(0);
        for (View ad : ads) {
            assertEquals(View.VISIBLE, ad.getVisibility());
        }
        AppActivity.setStageRectangleAdmob(1);
        assertEquals(View.INVISIBLE, ads.get(0).getVisibility());
        AppActivity.setResultRectangleAdmob(2);
        assertEquals(View.INVISIBLE, ads.get(1).getVisibility());
        AppActivity.setFooterAdmob(1);
        assertEquals(View.INVISIBLE, ads.get(2).getVisibility());
    }

    @Test
    public void analyticsReachTheirTrackersAndAwsEventsAreSubmittedOnPause() {
        ActivityController<AppActivity> controller = launch();
        AppActivity.sendScreenName("Title");
        AppActivity.sendEventTracking("Stage", "clear", "1-1", 300);
        AppActivity.AWSEventTracking("Stage", "clear", "1-1", 300);
        // AWSEventTracking only records the event; nothing is submitted until the activity pauses.
        assertFalse(log("MobileAnalytics").contains("submit"));
        controller.pause();

        String ga = log("GoogleAnalytics");
        // The stub tracker prints its current screen name with every hit, so the screen set by
        // sendScreenName also appears on the event hit logged after it.
        assertTrue(ga.contains("screen=Title {type=screenview}"));
        assertTrue(ga.contains("{type=event, category=Stage, action=clear, label=1-1, value=300}"));
        // The screen name is logged as a Metaps event directly before the stage event, with the
        // value 300 but no label on the latter.
        assertTrue(log("MetapsAnalytics").contains("event スクリーン Title\nevent Stage clear 300"));
        // The AWS event's type is the category, and its single attribute maps the category to the
        // action: Stage and clear give {Stage=clear}, while label and value are left out.
        assertTrue(log("MobileAnalytics").contains("submit Stage {Stage=clear}"));
    }

    @Test
    public void wallsAndStorePageAreStarted() {
        launch();
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        AppActivity.showWallAdcrops();
        assertEquals(AdcropsReviewWallActivity.class.getName(),
                app.getNextStartedActivity().getComponent().getClassName());

        AdUtils.initAd();
        AdUtils.showWallAmoad();
        Intent amoad = app.getNextStartedActivity();
        assertEquals(AMoAdSdkWallActivity.class.getName(), amoad.getComponent().getClassName());
        // The wall is started by class name and carries the AMoAd app key in the appKey extra.
        assertEquals("YOUR_AMOAD_APP_ID", amoad.getStringExtra("appKey"));

        AppActivity.showGooglePlayStore();
        Intent store = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("http://market.android.com/details?id=jp.Alralor.S", store.getDataString());

        // With activity checking on, starting an activity that nothing resolves throws. This test
        // passes only if showGooglePlayStore lets no such exception escape.
        app.checkActivities(true);
        AppActivity.showGooglePlayStore();
    }

    @Test
    public void uuidIsNewOnEachCall() {
        // fromString throws on a malformed string, so this checks that two calls give well-formed
        // and different UUIDs.
        assertNotEquals(UUID.fromString(AppActivity.getUUIDString()),
                UUID.fromString(AppActivity.getUUIDString()));
    }

    @Test
    public void backKeyFlagIsResetOnCreate() {
        // The flag is static, so a value set before launch survives until onCreate resets it to
        // false.
        AppActivity.setBackKeySelected(true);
        assertTrue(AppActivity.isBackKeySelected());
        launch();
        assertFalse(AppActivity.isBackKeySelected());
    }
}
