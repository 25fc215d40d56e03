// Replacement for the SendBird chat SDK: registers the handler that chat pushes are given to.
package com.sendbird.android;

public class SendBirdPushHelper {
    static SendBirdPushHandler pushHandler;

    public static void registerPushHandler(SendBirdPushHandler handler) {
        pushHandler = handler;
    }

    public static void unregisterPushHandler(OnPushRequestCompleteListener listener) {
        pushHandler = null;
        // Reports success at once, where the real helper first unregisters the device token.
        SendBird.post(() -> listener.onComplete(false, null));
    }

    public interface OnPushRequestCompleteListener {
        void onComplete(boolean isActive, String token);

        void onError(SendBirdException e);
    }
}
