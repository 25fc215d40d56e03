/*
 * Robolectric tests walk the live-room flow: the room list, the connecting screen, and its timed
 * hand-off to the call. They also check that the flow holds up after a pause, with no network, and
 * when ads are due. Each test begins with Screens.reset, so the static ad counters in
 * Livechat_Const start at zero and ads are active. Screens are opened with Screens.open. Whatever
 * a screen starts is read back with Screens.next, which also checks the started class.
 */
package fenrenex.freevideocall.textchat.randomvideochat.LiveVideocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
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

@RunWith(RobolectricTestRunner.class)
public class LivecallTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    @Test
    public void aRoomOrItsActionConnectsToThatRoomThenCalls() {
        LivecallActivity rooms = Screens.open(LivecallActivity.class);
        RecyclerView list = rooms.findViewById(R.id.livecallrecyclerview);
        assertEquals(10, list.getAdapter().getItemCount());
        // getChildAt counts laid-out rows, so index 2 is the third room, which the later checks
        // expect to be Room 3 with the room3 image.
        View row = list.getChildAt(2);
        assertEquals("India - Desi Chat", ((TextView) row.findViewById(R.id.name2)).getText().toString());

        // Both the row's action view and the row itself start the connecting screen. Screens.next
        // takes each start off the queue before the next click, so the second check reads only the
        // row's own intent.
        row.findViewById(R.id.action).performClick();
        assertEquals("Room 3", Screens.next(rooms, ConnectingLivecall.class).getStringExtra("callroom"));
        row.performClick();
        Intent connect = Screens.next(rooms, ConnectingLivecall.class);
        // The image travels as a drawable resource id turned into a string, and the connecting
        // screen is expected to load that same drawable.
        assertEquals(String.valueOf(R.drawable.room3), connect.getStringExtra("callroomimg"));

        ConnectingLivecall connecting = Screens.open(ConnectingLivecall.class, connect);
        assertEquals("Room 3", ((TextView) connecting.findViewById(R.id.callroomshow)).getText().toString());
        // Only the shape of the number is checked, four digits, not its value.
        assertTrue(((TextView) connecting.findViewById(R.id.randomnumber)).getText().toString().matches("\\d{4}"));
        assertEquals(R.drawable.room3, shadowOf(((ImageView) connecting.findViewById(R.id.img)).getDrawable()).getCreatedFromResId());

        // Moves the looper clock on 6 seconds so the connecting screen's delayed start of
        // CallingActivity fires.
        Screens.idleFor(6000);
        assertEquals("Room 3", Screens.next(connecting, CallingActivity.class).getStringExtra("callroom"));
    }

    @Test
    public void aPauseWithoutStopStillOpensOneCall() {
        // An empty callroomimg gives the connecting screen no image id; the test only needs the
        // screen to start.
        Intent connect = new Intent().putExtra("callroom", "Room 1").putExtra("callroomimg", "");
        ActivityController<ConnectingLivecall> screen = Robolectric.buildActivity(ConnectingLivecall.class, connect).setup();
        // A pause and resume without a stop must keep the pending call, and resuming must not
        // queue a second one.
        screen.pause().resume();

        Screens.idleFor(7000);

        Screens.next(screen.get(), CallingActivity.class);
        // After the one start has been taken off the queue, nothing else was started.
        assertNull(shadowOf(screen.get()).getNextStartedActivity());
    }

    @Test
    public void offlineTheRoomsSurviveAConnectivityBroadcastWithNoMobileRadio() {
        // No active network, then a broadcast with Wi-Fi disconnected and no mobile info; the list
        // must still hold its 10 rooms.
        Screens.goOffline();
        LivecallActivity rooms = Screens.open(LivecallActivity.class);

        Screens.broadcastWithoutMobileRadio();

        assertEquals(10, ((RecyclerView) rooms.findViewById(R.id.livecallrecyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void whenBothAdsAreDueAndFailTheRoomStillConnects() {
        // Setting each counter to its own threshold makes both kinds of interstitial due on the
        // next tap; under Robolectric both loads fail.
        Livechat_Const.start_admob = Livechat_Const.Adshowsec;
        Livechat_Const.start_fb = Livechat_Const.FBAdshowsec;
        LivecallActivity rooms = Screens.open(LivecallActivity.class);
        RecyclerView list = rooms.findViewById(R.id.livecallrecyclerview);

        list.getChildAt(0).performClick();
        Screens.idle();
        // Straight after the tap nothing has opened, so the tap waits on the ads before
        // connecting.
        assertNull(shadowOf(rooms).getNextStartedActivity());

        // Within 2 seconds of looper time both failures have fallen through and Room 1 connects
        // anyway.
        Screens.idleFor(2000);
        assertEquals("Room 1", Screens.next(rooms, ConnectingLivecall.class).getStringExtra("callroom"));
    }
}
