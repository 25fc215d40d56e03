/*
 * Runs the app the way a person would see it, rather than testing it with assertions. It points
 * the host and the database file at stubs/, runs the splash screen until it starts home, then
 * builds MainActivity from that intent. It prints every text shown on home and how many apps were
 * loaded. It then draws the window into a PNG, and the NATIVE graphics mode is what lets that
 * drawing produce real pixels.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import fenrenex.freevideocall.textchat.randomvideochat.ads.Ads_SplashActivity;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as its launcher would, with the services host and the database pointed at
 * stubs/, until the home screen is up; prints what it shows and saves target/start.png.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        Livechat_Const.HOST_URL1 = new File("stubs/services").toURI().toString();
        // The path is made absolute, so the property does not depend on the working directory of
        // whatever later reads it.
        System.setProperty(FirebaseDatabase.FILE_PROPERTY, new File("stubs/firebase-database.json").getAbsolutePath());

        Ads_SplashActivity splash = Robolectric.buildActivity(Ads_SplashActivity.class).setup().get();
        Intent home = null;
        // The same wait as Screens.awaitNext: up to 1000 rounds of 10 ms, with the looper drained
        // each round.
        for (int i = 0; i < 1000 && home == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            home = shadowOf(splash).getNextStartedActivity();
            Thread.sleep(10);
        }
        // Home is built from the intent the splash started, so any extras the splash added reach
        // MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View screen = main.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(screen, texts);
        System.out.println("Home screen (" + main.getClass().getSimpleName() + "):" + texts);
        System.out.println("More apps loaded: " + Ads_SplashActivity.arrAdData.size());

        // The bitmap takes the decor view's laid-out size. The target/ directory must already
        // exist, or the FileOutputStream throws.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // isShown requires the view and all its parents to be visible, so hidden texts are left
        // out. Texts are gathered depth first, each on its own indented line.
        if (view instanceof TextView && view.isShown()) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
