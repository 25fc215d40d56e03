package fenrenex.freevideocall.textchat.randomvideochat.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import fenrenex.freevideocall.textchat.randomvideochat.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void splashReadsTheServedListAndOpensHome() throws Exception {
        Livechat_Const.HOST_URL1 = new File("stubs/services").toURI().toString();
        Ads_SplashActivity splash = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 500 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, Ads_SplashActivity.arrAdData.size());
    }
}
