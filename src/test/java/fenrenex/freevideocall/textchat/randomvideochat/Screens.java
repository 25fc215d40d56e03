/*
 * Static helpers shared by the screen tests. reset puts the static ad counters and the services
 * host in Livechat_Const back to their start values. open builds an activity, sets it up, then
 * drains the main looper. next and awaitNext read back what an activity started. The counters are
 * static, so a test that skips reset inherits whatever the previous test left behind. The
 * connectivity helpers change the shadow ConnectivityManager for the whole application, not just
 * one screen.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.time.Duration;

/** Test helpers: opening screens as the app opens them, and running the main looper. */
public final class Screens {
    private Screens() {
    }

    /** The shared ad counters and the services host as a fresh start has them. */
    public static void reset() {
        Livechat_Const.start_admob = 0;
        Livechat_Const.start_fb = 0;
        Livechat_Const.btn_click = 0;
        Livechat_Const.is_Ads_Active = true;
        // HOST_URL1 becomes a file: URI for stubs/services, taken relative to the working
        // directory. Callers append file names such as apps.json, which works because File.toURI
        // ends an existing directory with a slash.
        Livechat_Const.HOST_URL1 = new File("stubs/services").toURI().toString();
    }

    public static void idle() {
        // idle runs every task due now on the main looper without moving its clock; idleFor moves
        // the clock on and runs the tasks that fall due along the way.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, resume and visible; the idle afterwards
        // runs whatever the screen posted while starting.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    public static <T extends Activity> T open(Class<T> screen) {
        // The intent names the screen's own class, as an explicit start from inside the app would.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The screen that activity opened last, checked to be of the given class. */
    public static Intent next(Activity activity, Class<?> expected) {
        // Pending work runs first, so a start posted from a click gets recorded.
        // getNextStartedActivity removes the intent it returns, so each start can be read only
        // once.
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing opened, expected " + expected.getSimpleName(), intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits, running the main looper, for a screen that work off the main thread opens. */
    public static Intent awaitNext(Activity activity) throws InterruptedException {
        Intent intent = null;
        // Tries up to 1000 rounds with a 10 ms sleep each, about 10 seconds of real time; it
        // returns null if nothing opened in that time.
        for (int i = 0; i < 1000 && intent == null; i++) {
            idle();
            intent = shadowOf(activity).getNextStartedActivity();
            Thread.sleep(10);
        }
        return intent;
    }

    /** Whether the activity's window shows the text anywhere, a snackbar included. */
    public static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        // Only an exact, case-sensitive match of the whole text counts, and hidden views are
        // searched too.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** A connectivity broadcast on a device with Wi-Fi off and no mobile radio. */
    public static void broadcastWithoutMobileRadio() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is reported as present but disconnected and unavailable, while mobile info is
        // null, as on a device with no radio.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, false));
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Only the active network is cleared; the per-type infos stay as they were before.
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}
