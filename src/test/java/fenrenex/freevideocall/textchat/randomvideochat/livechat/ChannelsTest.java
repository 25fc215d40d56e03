/*
 * Runs the chat screens end to end under Robolectric. Each test logs a user in through
 * ConnectionManager, opens an activity with intent extras, types and sends through the chat views,
 * and reads back what the list adapters render. Every test begins with Screens.reset(), and
 * Screens.idle() follows each asynchronous step, such as a login or a send, before anything is
 * read. An open room is found again by the same Language and Prefix extras, a state room by
 * CO_NAME and STATE_NAME, and a group chat by the groupChannelUrl extra that a tapped row passes
 * on.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.sendbird.android.GroupChannel;
import com.sendbird.android.SendBird;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.Screens;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.groupchannel.GroupChannelActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.groupchannel.SH_OnetoOneActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.openchannel.OpenChannelActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.utils.PreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    /**
     * Logs userId in and sets the nickname inside the login callback, then idles so both have
     * finished. Both values are then stored in PreferenceUtils, so the screens opened next act as
     * this user. Calling it again switches the current user, which the one-to-one test uses to act
     * as each side in turn.
     */
    private static void connect(String userId, String nickname) {
        ConnectionManager.login(userId, (user, e) -> SendBird.updateCurrentUserInfo(nickname, null, error -> { }));
        Screens.idle();
        PreferenceUtils.setUserId(userId);
        PreferenceUtils.setNickname(nickname);
    }

    /**
     * Extras come as key, value pairs. An odd count makes extras[i + 1] throw
     * ArrayIndexOutOfBoundsException. For example, ("Language", "Lobby", "Prefix", "test_lobby")
     * puts two extras.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Screens.open(screen, intent);
    }

    private static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.chat_input)).setText(text);
        // The click sends whatever the input holds, and the idle lets the message reach the list
        // before the caller reads it.
        chat.findViewById(R.id.chat_send).performClick();
        Screens.idle();
    }

    /** Each shown message as "nickname: text". */
    private static List<String> messages(Activity chat) {
        ListView list = chat.findViewById(R.id.chat_messages);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built from the adapter with no recycled view, so every row is read
            // even though the list is never laid out.
            View row = list.getAdapter().getView(i, null, list);
            shown.add(((TextView) row.findViewById(android.R.id.text1)).getText() + ": "
                    + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return shown;
    }

    /**
     * Rows are compared by String.valueOf of each adapter item, that is, its toString, such as
     * "Ben, Ann".
     */
    private static List<String> rows(Activity screen) {
        ListView list = screen.findViewById(R.id.list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(String.valueOf(list.getAdapter().getItem(i)));
        }
        return rows;
    }

    /**
     * row must be in the list. The click uses the same value as both position and id, and the
     * intent Screens.next reports for GroupChannelActivity is returned so callers can read its
     * groupChannelUrl.
     */
    private static Intent tapRow(Activity screen, String row) {
        ListView list = screen.findViewById(R.id.list);
        int position = rows(screen).indexOf(row);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Screens.idle();
        return Screens.next(screen, GroupChannelActivity.class);
    }

    @Test
    public void aRoomChatIsCreatedOnFirstEntryAndKeepsItsMessages() {
        connect("erin", "Erin");
        OpenChannelActivity room = open(OpenChannelActivity.class, "Language", "Night Owls", "Prefix", "test_night_owls");
        assertEquals("Night Owls", ((TextView) room.findViewById(R.id.chat_title)).getText().toString());

        // A message of only spaces must add nothing to the list.
        send(room, "   ");
        assertTrue(messages(room).isEmpty());
        send(room, "Hello");
        assertEquals(List.of("Erin: Hello"), messages(room));
        // A successful send clears the input.
        assertEquals("", ((EditText) room.findViewById(R.id.chat_input)).getText().toString());

        // A second screen with the same extras shows the earlier message, so the room was found,
        // not created anew.
        OpenChannelActivity again = open(OpenChannelActivity.class, "Language", "Night Owls", "Prefix", "test_night_owls");
        assertEquals(List.of("Erin: Hello"), messages(again));
    }

    @Test
    public void aStateChatIsTheChannelOfItsCountryAndState() {
        connect("finn", "Finn");
        OpenChannelActivity state = open(OpenChannelActivity.class, "CO_NAME", "Pakistan", "STATE_NAME", "Multan");
        assertEquals("Multan", ((TextView) state.findViewById(R.id.chat_title)).getText().toString());
        send(state, "Salaam");

        OpenChannelActivity again = open(OpenChannelActivity.class, "CO_NAME", "Pakistan", "STATE_NAME", "Multan");
        assertEquals(List.of("Finn: Salaam"), messages(again));
        // Same country but a different state gives a separate, empty channel.
        OpenChannelActivity other = open(OpenChannelActivity.class, "CO_NAME", "Pakistan", "STATE_NAME", "Lahore");
        assertTrue(messages(other).isEmpty());
    }

    @Test
    public void aOneToOneChannelIsSharedByBothUsers() {
        // Ann connects first so she is listed; Ben stays the current user, which is why his own
        // name is absent from the rows.
        connect("ann", "Ann");
        connect("ben", "Ben");
        SH_OnetoOneActivity others = open(SH_OnetoOneActivity.class);
        assertTrue(rows(others).contains("Ann"));
        assertFalse(rows(others).contains("Ben"));

        Intent toAnn = tapRow(others, "Ann");
        GroupChannelActivity bensChat = Screens.open(GroupChannelActivity.class, toAnn);
        assertEquals("Ben, Ann", ((TextView) bensChat.findViewById(R.id.chat_title)).getText().toString());
        send(bensChat, "Hi Ann");
        // After the first message, the channel shows in Ben's group channel list under the title
        // of both nicknames.
        assertTrue(rows(open(GroupChannelActivity.class)).contains("Ben, Ann"));

        // Switching to Ann, the same channel is listed, and tapping it yields the URL Ben opened.
        connect("ann", "Ann");
        GroupChannelActivity annsChannels = open(GroupChannelActivity.class);
        assertTrue(rows(annsChannels).contains("Ben, Ann"));
        Intent toBen = tapRow(annsChannels, "Ben, Ann");
        assertEquals(toAnn.getStringExtra("groupChannelUrl"), toBen.getStringExtra("groupChannelUrl"));
        GroupChannelActivity annsChat = Screens.open(GroupChannelActivity.class, toBen);
        assertEquals(List.of("Ben: Hi Ann"), messages(annsChat));

        // Back as Ben, the message goes straight through the SDK, not the screen. Ann's chat,
        // still open, shows it after idle.
        connect("ben", "Ben");
        GroupChannel.getChannel(toBen.getStringExtra("groupChannelUrl"),
                (channel, e) -> channel.sendUserMessage("Still there?", (message, error) -> { }));
        Screens.idle();
        assertEquals(List.of("Ben: Hi Ann", "Ben: Still there?"), messages(annsChat));

        // Tapping Ann again gives the existing channel's URL, so no second channel is made.
        Intent reused = tapRow(open(SH_OnetoOneActivity.class), "Ann");
        assertEquals(toAnn.getStringExtra("groupChannelUrl"), reused.getStringExtra("groupChannelUrl"));
    }

    @Test
    public void settingsChangeTheNicknameOfTheNextMessages() {
        connect("cara", "Cara");
        OpenChannelActivity room = open(OpenChannelActivity.class, "Language", "Lobby", "Prefix", "test_lobby");
        send(room, "Before");

        SettingsActivity settings = open(SettingsActivity.class);
        assertEquals("cara", ((TextView) settings.findViewById(R.id.settings_user_id)).getText().toString());
        EditText nickname = settings.findViewById(R.id.settings_nickname);
        assertEquals("Cara", nickname.getText().toString());
        nickname.setText("Cara B");
        settings.findViewById(R.id.settings_save).performClick();
        Screens.idle();
        assertEquals("Cara B", PreferenceUtils.getNickname());

        send(room, "After");
        // Only messages sent after saving carry the new nickname; "Before" keeps "Cara".
        assertEquals(List.of("Cara: Before", "Cara B: After"), messages(room));
    }

    @Test
    public void anUnknownGroupChannelSaysSoAndCloses() {
        connect("gus", "Gus");
        GroupChannelActivity chat = open(GroupChannelActivity.class, "groupChannelUrl", "no_such_channel");

        // The toast joins the error code and message with a colon, and the screen finishes instead
        // of staying empty.
        assertEquals("400201: Channel not found: no_such_channel", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
    }
}
