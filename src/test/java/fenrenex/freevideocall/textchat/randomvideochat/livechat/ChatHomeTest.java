/*
 * Checks the chat home after a login done in setUp: the version line, the click targets that start
 * each other screen, disconnect back to login, staying open offline, and forwarding a
 * groupChannelUrl extra to the group chat. Each started screen is checked through Screens.next on
 * the home activity.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.sendbird.android.SendBird;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.Screens;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.groupchannel.GroupChannelActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.groupchannel.SH_OnetoOneActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChatHomeTest {
    @Before
    public void setUp() {
        Screens.reset();
        // The login callback marks the user as connected in PreferenceUtils, and the idle lets it
        // run before any home screen opens.
        ConnectionManager.login("dave", (user, e) -> PreferenceUtils.setConnected(true));
        Screens.idle();
    }

    @Test
    public void chatHomeShowsTheVersionsAndOpensEachPartPastTheFailingAd() {
        LiveVideoChat_MainActivity home = Screens.open(LiveVideoChat_MainActivity.class);
        // The app version is fixed text, while the SDK part is read at run time from
        // SendBird.getSDKVersion().
        assertEquals("App version 3.0.40 · SDK version " + SendBird.getSDKVersion(),
                ((TextView) home.findViewById(R.id.text_main_versions)).getText().toString());

        // The AdMob stubs here always report no fill, so each click must still start its screen
        // after a failed ad.
        home.findViewById(R.id.linear_layout_group_channels).performClick();
        Screens.next(home, GroupChannelActivity.class);
        home.findViewById(R.id.linear_onetone).performClick();
        Screens.next(home, SH_OnetoOneActivity.class);
        home.findViewById(R.id.linear_layout_open_channels).performClick();
        Screens.next(home, SH_CountryActivity.class);
        home.findViewById(R.id.img_setting).performClick();
        Screens.next(home, SettingsActivity.class);
    }

    @Test
    public void disconnectLogsOutAndReturnsToLogin() {
        LiveVideoChat_MainActivity home = Screens.open(LiveVideoChat_MainActivity.class);

        home.findViewById(R.id.button_disconnect).performClick();
        Screens.idle();

        Screens.next(home, LoginActivity.class);
        // Disconnect also clears the SDK's current user.
        assertNull(SendBird.getCurrentUser());
    }

    @Test
    public void offlineTheHomeSurvivesAConnectivityBroadcastWithNoMobileRadio() {
        Screens.goOffline();
        LiveVideoChat_MainActivity home = Screens.open(LiveVideoChat_MainActivity.class);

        // The connectivity broadcast carries no mobile radio info while offline; the home must
        // survive it without finishing.
        Screens.broadcastWithoutMobileRadio();

        assertFalse(home.isFinishing());
    }

    @Test
    public void aGroupChannelUrlOpensThatChannel() {
        // This is the intent a chat push notification builds (see PushTest), carrying the channel
        // URL to open.
        Intent fromPush = new Intent(RuntimeEnvironment.getApplication(), LiveVideoChat_MainActivity.class)
                .putExtra("groupChannelUrl", "group_x");
        LiveVideoChat_MainActivity home = Screens.open(LiveVideoChat_MainActivity.class, fromPush);

        assertEquals("group_x", Screens.next(home, GroupChannelActivity.class).getStringExtra("groupChannelUrl"));
    }
}
