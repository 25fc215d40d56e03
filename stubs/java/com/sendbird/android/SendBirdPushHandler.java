// Replacement for the SendBird chat SDK: the app's handler of the chat pushes that arrive.
package com.sendbird.android;

import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

public abstract class SendBirdPushHandler {
    protected abstract void onMessageReceived(Context context, RemoteMessage remoteMessage);
}
