/*
 * Checks that the home screen asks for the camera permission when it starts, and that each of its
 * five buttons opens its own screen. The clicks run one after another, and Screens.next takes each
 * start off the queue before the next click, so every check sees only the screen that button
 * opened. Home stays open throughout, because a click on home never finishes it here.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

import static org.junit.Assert.assertArrayEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import fenrenex.freevideocall.textchat.randomvideochat.LiveVideocall.LivecallActivity;
import fenrenex.freevideocall.textchat.randomvideochat.RandomVideocall.RandomcallActivity;
import fenrenex.freevideocall.textchat.randomvideochat.ads.MoreAppActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.LoginActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.SP_GroupActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void homeOpensEachPartAndAsksForTheCamera() {
        Screens.reset();
        MainActivity home = Screens.open(MainActivity.class);

        // Only the last permission request is checked, and it must ask for the camera and nothing
        // else.
        assertArrayEquals(new String[]{Manifest.permission.CAMERA},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);

        home.findViewById(R.id.random_call).performClick();
        Screens.next(home, RandomcallActivity.class);
        home.findViewById(R.id.live_call).performClick();
        Screens.next(home, LivecallActivity.class);
        home.findViewById(R.id.live_chat).performClick();
        Screens.next(home, LoginActivity.class);
        home.findViewById(R.id.country_groups).performClick();
        Screens.next(home, SP_GroupActivity.class);
        home.findViewById(R.id.more_apps).performClick();
        Screens.next(home, MoreAppActivity.class);
    }
}
