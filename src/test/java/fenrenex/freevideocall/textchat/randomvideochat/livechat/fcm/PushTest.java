/*
 * Checks that a chat push reaches SendBirdPushService, the service the manifest binds to the
 * Firebase messaging event. The handler registered in setUp turns it into a notification. The
 * notification's content intent opens the chat home with the channel URL as groupChannelUrl, which
 * ChatHomeTest shows is passed on to the group chat. After disconnect, a push posts nothing.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.sendbird.android.SendBirdPushService;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.Screens;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.LiveVideoChat_MainActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.utils.PushUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    @Before
    public void registerAsLoginDoes() {
        Screens.reset();
        // pushArrives depends on this handler being registered before the service receives a
        // message.
        PushUtils.registerPushHandler(new MyFirebaseMessagingService());
    }

    /** A chat push arrives at the messaging service that the manifest declares. */
    private NotificationManager pushArrives() {
        // The sendbird data entry holds the message text and the channel as JSON. A new service is
        // built and created each time, then given the message directly.
        Robolectric.buildService(SendBirdPushService.class).create().get().onMessageReceived(
                new RemoteMessage.Builder("sender@gcm.googleapis.com").addData("sendbird",
                        "{\"message\":\"Ben: Hi Ann\",\"channel\":{\"channel_url\":\"group_42\"}}").build());
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void aChatPushBecomesANotificationThatOpensItsChannel() {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves which service in this package handles MESSAGING_EVENT, proving the manifest
        // entry points at SendBirdPushService.
        assertEquals(SendBirdPushService.class.getName(), app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).serviceInfo.name);

        // Takes the first posted notification; if none was posted, get(0) throws.
        Notification notification = shadowOf(pushArrives()).getAllNotifications().get(0);

        assertEquals("Ben: Hi Ann", notification.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent reads the intent wrapped in the notification's PendingIntent.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LiveVideoChat_MainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("group_42", open.getStringExtra("groupChannelUrl"));
    }

    @Test
    public void aPushAfterDisconnectPostsNothing() {
        // Disconnect from a freshly opened home and idle before the push arrives.
        Screens.open(LiveVideoChat_MainActivity.class).findViewById(R.id.button_disconnect).performClick();
        Screens.idle();

        assertTrue(shadowOf(pushArrives()).getAllNotifications().isEmpty());
    }
}
