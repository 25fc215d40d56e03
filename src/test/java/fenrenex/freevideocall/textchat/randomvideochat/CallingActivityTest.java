/*
 * Robolectric tests of CallingActivity opened for the Asian room. A test can point
 * FirebaseDatabase.FILE_PROPERTY at a temporary JSON file of clips. It then drives the screen by
 * clicks, by reporting a video size through playAndReportSize, and by advancing time through
 * Screens. It checks the video, camera, audio, dialogs and finishing state. Screens is reset
 * before every test and the property is restored after it.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CallingActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Read when the test instance is made, which JUnit does for each test, so it holds the value
     * from before useClips changes it.
     */
    private final String sampleDatabase = System.getProperty(FirebaseDatabase.FILE_PROPERTY);

    @Before
    public void setUp() {
        Screens.reset();
    }

    @After
    public void tearDown() {
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, sampleDatabase);
    }

    /** A player that keeps the size listener the call screen sets on it, so a test can report a size. */
    static class Player extends MediaPlayer {
        /**
         * Not passed on to MediaPlayer, so the listener runs only when a test calls it.
         */
        OnVideoSizeChangedListener sizeListener;

        @Override
        public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
            sizeListener = listener;
        }
    }

    static void playAndReportSize(FullVideoScreen video) throws Exception {
        // The shadow player prepares only a source it has media info for; this one lasts 60000 ms
        // and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Player player = new Player();
        player.setDataSource("clip");
        player.prepare();
        // The next line relies on this prepared listener having set a size listener on the player;
        // 640 by 480 is the size it reports.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        player.sizeListener.onVideoSizeChanged(player, 640, 480);
    }

    private CallingActivity call() {
        // Asian is the category that the clip written by callWithOnlyClip carries.
        return Screens.open(CallingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CallingActivity.class).putExtra("callroom", "Asian"));
    }

    private void useClips(String clips) throws Exception {
        File database = folder.newFile();
        // Wraps the clips under Fakevideo. useClips("") writes {"Fakevideo":{}}, a database with
        // no clips.
        Files.write(database.toPath(), ("{\"Fakevideo\":{" + clips + "}}").getBytes());
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, database.getPath());
    }

    /** One clip; muteField is the clip's last JSON field, or "" for none. */
    private CallingActivity callWithOnlyClip(String muteField) throws Exception {
        // muteField is appended after vidpath inside the clip's object, so it must start with a
        // comma.
        useClips("\"v\":{\"category\":\"Asian\",\"vidname\":\"Zara\",\"vidpath\":\"https://videos.example/zara.mp4\"" + muteField + "}");
        CallingActivity call = call();
        playAndReportSize(call.findViewById(R.id.videoview));
        return call;
    }

    private static int imageOf(View view) {
        // The drawable resource an image view shows, used to check which icon a button has
        // switched to.
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void callPlaysAClipOverThePreviewWithMuteSwitchAndHangUp() {
        CallingActivity call = call();
        String clip = shadowOf((FullVideoScreen) call.findViewById(R.id.videoview)).getVideoURIString();
        // Without useClips the sample database is used, and any of these three clips may be
        // picked.
        assertTrue(Arrays.asList("https://videos.example/maya.mp4", "https://videos.example/emma.mp4",
                "https://videos.example/olivia.mp4").contains(clip));
        FrameLayout preview = call.findViewById(R.id.camera_preview);
        View frontPreview = preview.getChildAt(0);
        assertTrue(frontPreview instanceof CameraPreview);
        // The front camera, id 1, opens first; after the switch, the back camera, id 0, has been
        // opened.
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());

        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        View mute = call.findViewById(R.id.mute);
        mute.performClick();
        assertTrue(audio.isMicrophoneMute());
        assertEquals(R.drawable.unmute, imageOf(mute));
        mute.performClick();
        assertFalse(audio.isMicrophoneMute());
        assertEquals(R.drawable.mute, imageOf(mute));

        View switchCamera = call.findViewById(R.id.cameraback);
        switchCamera.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(R.drawable.cameraback, imageOf(switchCamera));
        // Switching replaces the preview with a new view instead of adding a second one.
        assertEquals(1, preview.getChildCount());
        assertNotSame(frontPreview, preview.getChildAt(0));

        call.findViewById(R.id.hangup).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void aMutedClipShowsThePopupOnceItsSizeIsKnown() throws Exception {
        CallingActivity call = callWithOnlyClip(",\"mute\":\"yes\"");
        View popup = call.findViewById(R.id.mutepopup);
        // Once the size is reported, the progress bar is hidden.
        assertEquals(View.GONE, call.findViewById(R.id.Progressbar1).getVisibility());

        // By Screens.idleFor(3000) the popup shows the clip's vidname, and 4000 ms later it is
        // gone.
        Screens.idleFor(3000);
        assertEquals(View.VISIBLE, popup.getVisibility());
        assertEquals("Zara muted this call", ((TextView) call.findViewById(R.id.mutetext)).getText().toString());
        Screens.idleFor(4000);
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void aClipThatIsNotMutedOrSaysNothingShowsNoPopup() throws Exception {
        // An explicit "no" and a missing mute field must both show no popup; each round opens a
        // fresh call.
        for (String muteField : new String[] {",\"mute\":\"no\"", ""}) {
            CallingActivity call = callWithOnlyClip(muteField);

            Screens.idleFor(3000);

            assertEquals(View.GONE, call.findViewById(R.id.mutepopup).getVisibility());
        }
    }

    @Test
    public void withNoClipsTheCallWaitsAndStillHangsUp() throws Exception {
        useClips("");
        CallingActivity call = call();

        // With no clip to play the progress bar stays up, but hang-up must not depend on a clip.
        assertEquals(View.VISIBLE, call.findViewById(R.id.Progressbar1).getVisibility());
        call.findViewById(R.id.hangup).performClick();
        assertTrue(call.isFinishing());
    }

    /** A camera that another app holds: every open fails. */
    @Implements(Camera.class)
    public static class BusyCamera {
        /**
         * Throwing from the static open makes every attempt fail, front camera or back.
         */
        @Implementation
        protected static Camera open(int cameraId) {
            throw new RuntimeException("Fail to connect to camera service");
        }
    }

    @Test
    @Config(shadows = BusyCamera.class)
    public void aBusyCameraLeavesTheCallWithoutAPreview() {
        CallingActivity call = call();

        call.findViewById(R.id.cameraback).performClick();
        // After a failed open and a switch attempt, the frame still holds exactly one child, and
        // hang-up still finishes.
        assertEquals(1, ((FrameLayout) call.findViewById(R.id.camera_preview)).getChildCount());
        call.findViewById(R.id.hangup).performClick();
        assertTrue(call.isFinishing());
    }

    @Test
    public void hangUpWhenAnAdIsDueWaitsForItThenLeaves() {
        // Setting the counter to the threshold makes an AdMob ad due at the first hang-up.
        Livechat_Const.start_admob = Livechat_Const.Adshowsec;
        CallingActivity call = call();

        call.findViewById(R.id.hangup).performClick();
        Dialog adLoading = ShadowDialog.getLatestDialog();
        // The ad loading dialog holds the screen open until Screens.idle lets the pending work
        // finish.
        assertTrue(adLoading.isShowing() && !call.isFinishing());

        Screens.idle();
        assertTrue(call.isFinishing());
    }

    @Test
    public void hangUpOfflineOffersToCloseTheAppAndGivesBackCameraMicrophoneAndReceiver() {
        Screens.goOffline();
        // Built through a controller so the test can run pause, stop and destroy itself.
        ActivityController<CallingActivity> screen = Robolectric.buildActivity(CallingActivity.class,
                new Intent().putExtra("callroom", "Asian")).setup();
        CallingActivity call = screen.get();
        Screens.broadcastWithoutMobileRadio();
        // Muting first shows that leaving restores the microphone.
        call.findViewById(R.id.mute).performClick();

        call.findViewById(R.id.hangup).performClick();
        Dialog offline = ShadowDialog.getLatestDialog();
        // The offline dialog keeps the screen open until its OK button is pressed.
        assertFalse(call.isFinishing());
        offline.findViewById(R.id.buttonOk).performClick();
        assertTrue(call.isFinishing());
        screen.pause().stop().destroy();

        // After destroy the microphone is unmuted, audio is back in normal mode, the camera is
        // released and no broadcast receiver stays registered.
        AudioManager audio = (AudioManager) call.getSystemService(Context.AUDIO_SERVICE);
        assertFalse(audio.isMicrophoneMute());
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertTrue(shadowOf(call.camera).isReleased());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
    }
}
