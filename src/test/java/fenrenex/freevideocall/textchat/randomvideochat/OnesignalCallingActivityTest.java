/*
 * Tests the call screen opened from a pushed url. It must play that url and show a banner. Once
 * playback has run, it shows an "is Online" label. It also toggles mute and the camera, and hangs
 * up to the random-call connecting screen with audio back to normal. The first test runs the
 * splash screen first, so that Ads_SplashActivity's static banner views exist. The others turn ads
 * off through callWithoutAds. The camera checks borrow helpers from CallingActivityTest.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrenex.freevideocall.textchat.randomvideochat.RandomVideocall.ConnectingRandomcall;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Ads_SplashActivity;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class OnesignalCallingActivityTest {
    @Test
    public void aPushedCallPlaysItsUrlShowsWhoIsOnlineAndHangsUpToConnecting() throws Exception {
        Screens.reset();
        // The splash screen builds Ads_SplashActivity.adView off the main thread. Waiting until it
        // opens its next screen makes sure the banner exists before the call screen asks for it.
        Screens.awaitNext(Robolectric.buildActivity(Ads_SplashActivity.class).setup().get());

        String url = "https://videos.example/pushed.mp4";
        OnesignalCallingActivity call = Screens.open(OnesignalCallingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnesignalCallingActivity.class).putExtra("url", url));
        FullVideoScreen video = call.findViewById(R.id.videoview);
        assertEquals(url, shadowOf(video).getVideoURIString());
        // The very same static view must be the first child of bannerad, so the call screen reuses
        // the splash's banner instead of making its own.
        assertEquals(Ads_SplashActivity.adView, ((LinearLayout) call.findViewById(R.id.bannerad)).getChildAt(0));

        // After playAndReportSize from CallingActivityTest, 3 seconds of looper time must bring up
        // the online marker and the name line.
        CallingActivityTest.playAndReportSize(video);
        Screens.idleFor(3000);
        assertEquals(View.VISIBLE, call.findViewById(R.id.online).getVisibility());
        assertTrue(((TextView) call.findViewById(R.id.name)).getText().toString().endsWith(" is Online"));

        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        call.findViewById(R.id.mute).performClick();
        assertTrue(audio.isMicrophoneMute());
        // Tapping cameraback is expected to open camera 0 and put exactly one preview view into
        // camera_preview.
        call.findViewById(R.id.cameraback).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(1, ((FrameLayout) call.findViewById(R.id.camera_preview)).getChildCount());

        call.findViewById(R.id.hangup).performClick();
        Intent back = Screens.next(call, ConnectingRandomcall.class);
        // Hanging up leads to ConnectingRandomcall for the Europian room. It must also clear mute
        // and put the audio mode back to normal.
        assertEquals("Europian", back.getStringExtra("callroom"));
        assertFalse(audio.isMicrophoneMute());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
    }

    /**
     * Resets the shared state, then turns ads off so no banner is needed and the splash step can
     * be skipped. Returns the controller already set up, so callers can recreate the activity or
     * get it.
     */
    private static ActivityController<OnesignalCallingActivity> callWithoutAds(String url) {
        Screens.reset();
        Livechat_Const.is_Ads_Active = false;
        return Robolectric.buildActivity(OnesignalCallingActivity.class, new Intent().putExtra("url", url)).setup();
    }

    @Test
    public void aRecreatedCallStillPlaysItsUrl() {
        String url = "https://videos.example/pushed.mp4";
        ActivityController<OnesignalCallingActivity> screen = callWithoutAds(url);

        // recreate destroys the activity and builds a new one from the same intent, so the new
        // instance must read the url from its intent again.
        screen.recreate();

        assertEquals(url, shadowOf((FullVideoScreen) screen.get().findViewById(R.id.videoview)).getVideoURIString());
    }

    @Test
    @Config(shadows = CallingActivityTest.BusyCamera.class)
    public void aCallOnAnOfflineWifiOnlyDeviceWithABusyCameraStillRuns() {
        Screens.goOffline();
        OnesignalCallingActivity call = callWithoutAds("https://videos.example/pushed.mp4").get();

        Screens.broadcastWithoutMobileRadio();
        call.findViewById(R.id.cameraback).performClick();

        assertEquals(1, ((FrameLayout) call.findViewById(R.id.camera_preview)).getChildCount());
    }
}
