/*
 * Tests the more-apps screen. The grid must show the served apps, and a tap must ask for
 * confirmation before the store link opens. When nothing handles the market link, the web page
 * opens instead. Back returns to home, and an empty list shows a not-found view. setUp loads
 * apps.json from the reset host and puts the same list into both static lists the screen can read.
 */
package fenrenex.freevideocall.textchat.randomvideochat.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import fenrenex.freevideocall.textchat.randomvideochat.MainActivity;
import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    @Before
    public void setUp() {
        Screens.reset();
        // Calling loadApps directly means these tests need not wait for the splash. The served
        // list holds 3 apps, and the first is Photo Frames.
        ArrayList<Ads_MoreApps> apps = Ads_SplashActivity.loadApps(Livechat_Const.HOST_URL1 + "apps.json");
        Ads_SplashActivity.arrAdData = apps;
        Ads_MoreApps.arrAdDataExit = apps;
    }

    private static void tap(RecyclerView grid, View cell) {
        // Builds a real down and up at the centre of the cell, in the grid's own coordinates, so
        // anything listening to touches on the grid or the cell sees a real gesture.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down at the same point, well inside the platform's
        // long-press timeout, so it counts as a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private AlertDialog tapFirstAndConfirm(MoreAppActivity screen) {
        RecyclerView grid = screen.findViewById(R.id.recycle_exit);
        tap(grid, grid.getChildAt(0));
        // getLatestDialog returns the last dialog shown, and the cast expects it to be the
        // androidx AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are You Want To Download This App?",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    @Test
    public void gridShowsEachAppAndATapLeadsToTheStore() {
        MoreAppActivity screen = Screens.open(MoreAppActivity.class);
        RecyclerView grid = screen.findViewById(R.id.recycle_exit);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals("Photo Frames", ((TextView) grid.getChildAt(0).findViewById(R.id.appname)).getText().toString());

        tapFirstAndConfirm(screen).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();

        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.photoframes"), store.getData());

        screen.onBackPressed();
        Intent home = Screens.next(screen, MainActivity.class);
        // Back goes home with FLAG_ACTIVITY_CLEAR_TOP, so any screens above MainActivity are
        // cleared.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void withoutAStoreAppTheWebPageOpens() {
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.example.photoframes"));
        // Only the http store page gets a handling activity. With checkActivities on, starting an
        // intent that nothing resolves throws, so the market start fails and the screen must fall
        // back to the web page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MoreAppActivity screen = Screens.open(MoreAppActivity.class);

        tapFirstAndConfirm(screen).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();

        assertEquals(web.getData(), shadowOf(screen).getNextStartedActivity().getData());
    }

    @Test
    public void anEmptyListShowsNothingFound() {
        // Only arrAdData is emptied, while arrAdDataExit still holds three apps, so the not-found
        // view must follow arrAdData.
        Ads_SplashActivity.arrAdData = new ArrayList<>();
        MoreAppActivity screen = Screens.open(MoreAppActivity.class);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.nofound).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycle_exit).getVisibility());
    }
}
