/*
 * Reads the SendBird part of a push and takes the channel URL and message text from it. It then
 * posts one high-priority notification whose tap opens LiveVideoChat_MainActivity with that URL as
 * an extra. Unreadable payloads are only logged.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;
import com.sendbird.android.SendBirdPushHandler;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.LiveVideoChat_MainActivity;

import org.json.JSONObject;

/**
 * Turns a chat push into a notification; tapping it opens the chat home with the channel's URL,
 * which opens that group channel.
 */
public class MyFirebaseMessagingService extends SendBirdPushHandler {
    private static final String CHANNEL_ID = "CHANNEL_ID";

    @Override
    protected void onMessageReceived(Context context, RemoteMessage remoteMessage) {
        String payload = remoteMessage.getData().get("sendbird");
        // Messages without the sendbird data key are dropped without a notification.
        if (payload == null) {
            return;
        }
        try {
            JSONObject sendBird = new JSONObject(payload);
            // A payload without channel or channel_url throws and ends in the log. A missing
            // message only gives empty text, because optString returns "".
            String channelUrl = sendBird.getJSONObject("channel").getString("channel_url");
            sendNotification(context, sendBird.optString("message"), channelUrl);
        } catch (Exception e) {
            Log.e("MyFirebaseMsgService", "Unreadable chat push: " + e);
        }
    }

    private static void sendNotification(Context context, String messageBody, String channelUrl) {
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8. Creating the channel again with the
        // same id keeps the user's settings for it, so this runs on every push.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH));
        }

        Intent intent = new Intent(context, LiveVideoChat_MainActivity.class);
        // NEW_TASK is needed to start an activity from a non-activity context. CLEAR_TOP drops any
        // screens above an existing LiveVideoChat_MainActivity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("groupChannelUrl", channelUrl);
        // With request code 0 and UPDATE_CURRENT, every push reuses one PendingIntent and
        // overwrites its channel URL. FLAG_IMMUTABLE is required from Android 12.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pendingIntent);

        // Id 0 makes each push replace the previous notification, so only the latest message
        // shows.
        notificationManager.notify(0, notificationBuilder.build());
    }
}
