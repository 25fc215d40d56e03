/*
 * Drives LoginActivity through its user id and nickname fields and its connect button. It then
 * checks the SendBird current user, the saved values shown on a fresh login screen, the toast for
 * a blank field and the failure shown when offline.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.sendbird.android.SendBird;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private LoginActivity login;

    @Before
    public void setUp() {
        Screens.reset();
        login = Screens.open(LoginActivity.class);
    }

    /**
     * Fills both fields, clicks connect and idles, so the connect callback has run before any
     * assertion.
     */
    private void connectAs(String userId, String nickname) {
        ((EditText) login.findViewById(R.id.edittext_login_user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.edittext_login_user_nickname)).setText(nickname);
        login.findViewById(R.id.button_login_connect).performClick();
        Screens.idle();
    }

    @Test
    public void loginConnectsSavesTheUserAndOpensTheChatHome() {
        connectAs("alice 1", "Alice");

        Screens.next(login, LiveVideoChat_MainActivity.class);
        assertTrue(login.isFinishing());
        // The space in "alice 1" is stripped from the user id, giving alice1, while the nickname
        // is kept as typed.
        assertEquals("alice1", SendBird.getCurrentUser().getUserId());
        assertEquals("Alice", SendBird.getCurrentUser().getNickname());

        // A new login screen refills both fields with the values saved by the last connect.
        LoginActivity again = Screens.open(LoginActivity.class);
        assertEquals("alice1", ((EditText) again.findViewById(R.id.edittext_login_user_id)).getText().toString());
        assertEquals("Alice", ((EditText) again.findViewById(R.id.edittext_login_user_nickname)).getText().toString());
    }

    @Test
    public void anEmptyFieldIsRequired() {
        // A field of only spaces counts as empty, so the Required toast shows and no screen
        // starts.
        connectAs("   ", "Bob");
        assertEquals("Required", ShadowToast.getTextOfLatestToast());

        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void aFailedConnectSaysSoAndStaysOnLogin() {
        Screens.goOffline();
        connectAs("carol", "Carol");

        // Offline, the SDK error reaches a toast as code and message, and the screen also shows
        // its own failure text.
        assertEquals("800120: Connection could not be established.", ShadowToast.getTextOfLatestToast());
        assertTrue(Screens.shows(login, "Login to SendBird failed"));
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
