/*
 * Static pass-throughs to SendBird's connect and disconnect. The result arrives later on the given
 * handler, not as a return value.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import com.sendbird.android.SendBird;

/**
 * Connects the chat user to SendBird and disconnects them.
 */
public class ConnectionManager {

    public static void login(String userId, final SendBird.ConnectHandler handler) {
        SendBird.connect(userId, handler);
    }

    public static void logout(final SendBird.DisconnectHandler handler) {
        SendBird.disconnect(handler);
    }
}
