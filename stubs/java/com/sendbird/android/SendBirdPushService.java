// Replacement for the SendBird chat SDK: the messaging service that a device's pushes arrive at. It
// hands each push to the handler registered through SendBirdPushHelper, and drops it when none is.
package com.sendbird.android;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class SendBirdPushService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        SendBirdPushHandler handler = SendBirdPushHelper.pushHandler;
        if (handler != null) {
            handler.onMessageReceived(this, remoteMessage);
        }
    }
}
