/*
 * Launcher work runs in a fixed order. First the two shared banners are built and the AdMob one
 * starts loading, then the seconds counter is restarted, then a background thread fetches and
 * parses the apps list. Only when that thread is done, back on the UI thread, are the static lists
 * set and the home screen opened. The home screen therefore never opens before the list is set,
 * even when the list comes back empty.
 */
package fenrenex.freevideocall.textchat.randomvideochat.ads;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import fenrenex.freevideocall.textchat.randomvideochat.MainActivity;
import fenrenex.freevideocall.textchat.randomvideochat.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Launcher. It reads the more-apps list from the services host, prepares the banners that the
 * call screens share, starts the ad-seconds counters, then opens the home screen.
 */
public class Ads_SplashActivity extends AppCompatActivity {
    public static ArrayList<Ads_MoreApps> arrAdData = new ArrayList<>();
    /**
     * Built with the application context so the banner can outlive this screen, which finishes
     * almost at once.
     */
    public static AdView adView;
    public static com.facebook.ads.AdView adView1;

    /**
     * Counts start_admob and start_fb up once a second; the ad screens compare them with
     * Adshowsec and FBAdshowsec and reset them after an ad.
     */
    private static final Handler counter = new Handler(Looper.getMainLooper());
    private static final Runnable countSeconds = new Runnable() {
        @Override
        public void run() {
            Livechat_Const.start_admob++;
            Livechat_Const.start_fb++;
            // Reposting itself keeps the count going on the main looper for as long as the process
            // lives; nothing here stops it.
            counter.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        adView = new AdView(getApplicationContext());
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(Livechat_Const.ADMOB_BANNER_PUB_ID);
        adView.loadAd(new AdRequest.Builder().build());
        adView1 = new com.facebook.ads.AdView(getApplicationContext(), Livechat_Const.FB_BANNER_PUB_ID,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // Removing any pending run first keeps a single counter when the splash opens again in the
        // same process; two counters would add 2 a second.
        counter.removeCallbacks(countSeconds);
        counter.postDelayed(countSeconds, 1000);

        // The fetch runs off the main thread, where Android refuses network access.
        new Thread(() -> {
            ArrayList<Ads_MoreApps> apps = loadApps(Livechat_Const.HOST_URL1 + "apps.json");
            runOnUiThread(() -> {
                arrAdData = apps;
                // Both fields end up holding the same list object.
                Ads_MoreApps.arrAdDataExit = apps;
                startActivity(new Intent(Ads_SplashActivity.this, MainActivity.class));
                // Finishing here keeps Back on the home screen from returning to the splash.
                finish();
            });
        }).start();
    }

    /**
     * The apps listed at url, or none when the host can't be read or its data is not a list of apps.
     */
    static ArrayList<Ads_MoreApps> loadApps(String url) {
        ArrayList<Ads_MoreApps> apps = new ArrayList<>();
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // The whole body is gathered as bytes before decoding, so a multi-byte UTF-8 character
            // split across two reads is not broken.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            JSONArray array = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < array.length(); i++) {
                JSONObject app = array.getJSONObject(i);
                // getString throws when a field is missing, and that drops the whole list. With
                // three apps where the third lacks app_icon, the result is empty, not two apps.
                apps.add(new Ads_MoreApps(app.getString("app_name"), app.getString("package_name"),
                        app.getString("icon_uri"), app.getString("app_icon")));
            }
        } catch (Exception e) {
            Log.e("Ads_SplashActivity", "More apps not loaded: " + e);
            apps.clear();
        }
        return apps;
    }
}
