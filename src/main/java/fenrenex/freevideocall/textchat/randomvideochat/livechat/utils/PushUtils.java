/*
 * Static pass-throughs to SendBirdPushHelper. Registration takes the handler object, such as
 * MyFirebaseMessagingService, that later receives pushes; the result of unregistering comes back
 * later on the listener.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.utils;

import com.sendbird.android.SendBirdPushHandler;
import com.sendbird.android.SendBirdPushHelper;

/**
 * Registers the handler that chat pushes go to, and unregisters it on logout.
 */
public class PushUtils {

    public static void registerPushHandler(SendBirdPushHandler handler) {
        SendBirdPushHelper.registerPushHandler(handler);
    }

    public static void unregisterPushHandler(SendBirdPushHelper.OnPushRequestCompleteListener listener) {
        SendBirdPushHelper.unregisterPushHandler(listener);
    }
}
