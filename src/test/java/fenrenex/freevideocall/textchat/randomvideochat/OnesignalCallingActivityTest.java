package fenrenex.freevideocall.textchat.randomvideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrenex.freevideocall.textchat.randomvideochat.RandomVideocall.ConnectingRandomcall;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Ads_SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

@RunWith(RobolectricTestRunner.class)
public class OnesignalCallingActivityTest {
    @Test
    public void aPushedCallPlaysItsUrlShowsWhoIsOnlineAndHangsUpToConnecting() throws Exception {
        Screens.reset();
        Screens.awaitNext(Robolectric.buildActivity(Ads_SplashActivity.class).setup().get());

        String url = "https://videos.example/pushed.mp4";
        OnesignalCallingActivity call = Screens.open(OnesignalCallingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OnesignalCallingActivity.class).putExtra("url", url));
        FullVideoScreen video = call.findViewById(R.id.videoview);
        assertEquals(url, shadowOf(video).getVideoURIString());
        assertEquals(Ads_SplashActivity.adView, ((LinearLayout) call.findViewById(R.id.bannerad)).getChildAt(0));

        CallingActivityTest.playAndReportSize(video);
        Screens.idleFor(3000);
        assertEquals(View.VISIBLE, call.findViewById(R.id.online).getVisibility());
        assertTrue(((TextView) call.findViewById(R.id.name)).getText().toString().endsWith(" is Online"));

        call.findViewById(R.id.mute).performClick();
        assertTrue(((AudioManager) call.getSystemService(Context.AUDIO_SERVICE)).isMicrophoneMute());
        call.findViewById(R.id.cameraback).performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        call.findViewById(R.id.hangup).performClick();
        Intent back = Screens.next(call, ConnectingRandomcall.class);
        assertEquals("Europian", back.getStringExtra("callroom"));
    }
}
