package fenrenex.freevideocall.textchat.randomvideochat.livechat.fcm;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import fenrenex.freevideocall.textchat.randomvideochat.livechat.LiveVideoChat_MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Test
    public void aChatPushBecomesANotificationThatOpensItsChannel() {
        Context context = RuntimeEnvironment.getApplication();
        RemoteMessage push = new RemoteMessage.Builder("sender@gcm.googleapis.com")
                .addData("sendbird", "{\"message\":\"Ben: Hi Ann\",\"channel\":{\"channel_url\":\"group_42\"}}")
                .build();

        new MyFirebaseMessagingService().onMessageReceived(context, push);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Ben: Hi Ann", notification.extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LiveVideoChat_MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("group_42", open.getStringExtra("groupChannelUrl"));
    }
}
