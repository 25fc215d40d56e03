/*
 * Robolectric tests of the random-call flow. A region tap saves the chosen room to the MyPrefs
 * preferences and opens the connecting screen, which opens the call after exactly 6 seconds. The
 * tests also fix the connecting screen's lifecycle rules: a stop cancels the pending call, while a
 * pause and resume keeps exactly one. They check the tap counter Livechat_Const.btn_click too,
 * where the third region tap shows an ad-loading dialog before connecting.
 */
package fenrenex.freevideocall.textchat.randomvideochat.RandomVideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrenex.freevideocall.textchat.randomvideochat.CallingActivity;
import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.Screens;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RandomcallTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void aRegionTapConnectsToThatRoomThenCalls() {
        RandomcallActivity regions = Screens.open(RandomcallActivity.class);
        RecyclerView list = regions.findViewById(R.id.randomcallrecyclerview);
        assertEquals(11, list.getAdapter().getItemCount());

        // The second row is expected to be Europian. Both its name and its image id go into the
        // intent, and both are saved to MyPrefs.
        list.getChildAt(1).performClick();
        Intent connect = Screens.next(regions, ConnectingRandomcall.class);
        assertEquals("Europian", connect.getStringExtra("callroom"));
        SharedPreferences prefs = regions.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        assertEquals("Europian", prefs.getString("callroom", ""));
        assertEquals(String.valueOf(R.drawable.europian), prefs.getString("callroomimg", ""));

        ConnectingRandomcall connecting = Screens.open(ConnectingRandomcall.class, connect);
        assertEquals("Europian", ((TextView) connecting.findViewById(R.id.callroomshow)).getText().toString());
        assertTrue(((TextView) connecting.findViewById(R.id.randomnumber)).getText().toString().matches("\\d{4}"));
        ImageView image = connecting.findViewById(R.id.img);
        assertEquals(R.drawable.europian, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Nothing has opened at 5900 ms, and the call opens 100 ms later, so the delay is exactly
        // 6000 ms; changing that delay breaks this check.
        Screens.idleFor(5900);
        assertNull(shadowOf(connecting).getNextStartedActivity());
        Screens.idleFor(100);
        assertEquals("Europian", Screens.next(connecting, CallingActivity.class).getStringExtra("callroom"));
    }

    @Test
    public void leavingTheConnectingScreenCancelsTheCall() {
        Intent connect = new Intent().putExtra("callroom", "Asian");
        ActivityController<ConnectingRandomcall> screen = Robolectric.buildActivity(ConnectingRandomcall.class, connect).setup();
        // A pause followed by a stop, as when the user leaves, must drop the pending start; 7000
        // ms is well past the 6000 ms delay.
        screen.pause().stop();

        Screens.idleFor(7000);

        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void aPauseWithoutStopStillOpensOneCall() {
        Intent connect = new Intent().putExtra("callroom", "Asian");
        ActivityController<ConnectingRandomcall> screen = Robolectric.buildActivity(ConnectingRandomcall.class, connect).setup();
        // A pause and resume without a stop must still start the call, and only once.
        screen.pause().resume();

        Screens.idleFor(7000);

        Screens.next(screen.get(), CallingActivity.class);
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void theThirdTapGoesThroughTheFailingAdAndStillConnects() {
        RandomcallActivity regions = Screens.open(RandomcallActivity.class);
        RecyclerView list = regions.findViewById(R.id.randomcallrecyclerview);

        // The first two taps connect straight away and raise btn_click to 2.
        list.getChildAt(0).performClick();
        list.getChildAt(0).performClick();
        assertEquals(2, Livechat_Const.btn_click);
        Screens.next(regions, ConnectingRandomcall.class);
        Screens.next(regions, ConnectingRandomcall.class);

        // The third tap shows the ad-loading dialog and opens nothing yet.
        list.getChildAt(0).performClick();
        Dialog adLoading = ShadowDialog.getLatestDialog();
        assertTrue(adLoading.isShowing());
        assertNull(shadowOf(regions).getNextStartedActivity());

        // Screens.next runs the looper, which lets the ad load fail; the dialog is then gone and
        // the room connects anyway.
        Screens.next(regions, ConnectingRandomcall.class);
        assertFalse(adLoading.isShowing());

        // After the ad cycle, a fourth tap leaves btn_click at 0.
        list.getChildAt(0).performClick();
        assertEquals(0, Livechat_Const.btn_click);
    }
}
