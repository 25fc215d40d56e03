/*
 * Tests the splash screen against the reset host. It must load the app list, prepare both banners
 * and open home. With a host that can't be reached, it must leave both lists empty and still open
 * home. A further test checks that the ad second counters go up once per second of looper time.
 */
package fenrenex.freevideocall.textchat.randomvideochat.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import fenrenex.freevideocall.textchat.randomvideochat.MainActivity;
import fenrenex.freevideocall.textchat.randomvideochat.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() {
        Screens.reset();
    }

    private Intent startSplash() throws InterruptedException {
        Ads_SplashActivity splash = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        Intent next = Screens.awaitNext(splash);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself, so back from home does not return to it.
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void splashReadsTheServedListPreparesBannersAndOpensHome() throws Exception {
        startSplash();

        assertEquals(3, Ads_SplashActivity.arrAdData.size());
        assertEquals("Photo Frames", Ads_SplashActivity.arrAdData.get(0).getApp_name());
        assertEquals("com.example.photoframes", Ads_SplashActivity.arrAdData.get(0).getPackage_name());
        // assertSame requires both static lists to be one and the same object.
        assertSame(Ads_SplashActivity.arrAdData, Ads_MoreApps.getArrAdDataExit());
        assertTrue(Ads_SplashActivity.adView != null && Ads_SplashActivity.adView1 != null);
    }

    @Test
    public void unreachableHostLeavesTheListEmptyAndStillOpensHome() throws Exception {
        // toURI adds no trailing slash for a directory that doesn't exist, so one is added here to
        // keep file names appending as usual.
        Livechat_Const.HOST_URL1 = new File("stubs/no-such-host").toURI() + "/";
        startSplash();

        assertEquals(0, Ads_SplashActivity.arrAdData.size());
        assertEquals(0, Ads_MoreApps.getArrAdDataExit().size());
    }

    @Test
    public void adSecondsCountUpOnceASecondFromTheStart() throws Exception {
        startSplash();
        int admob = Livechat_Const.start_admob;
        int fb = Livechat_Const.start_fb;

        Screens.idleFor(5000);

        // Five seconds of looper time must add exactly 5 to each counter. The starting values are
        // read after startSplash, so the time the splash itself took is not counted.
        assertEquals(admob + 5, Livechat_Const.start_admob);
        assertEquals(fb + 5, Livechat_Const.start_fb);
    }
}
