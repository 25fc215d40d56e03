/*
 * Lists call rooms in a single-column RecyclerView and mixes AdMob native ads into that list.
 * Three parallel raw lists hold each row's title, room label and image, and LivecallAdapter reads
 * them by position. insertAdsInMenuItems later splices ads into all three lists at the same
 * indices and then sets a new adapter. onCreate also opens the write-settings screen when that
 * permission is missing, loads a banner when ads are enabled and the device is online, requests
 * the native ads, and registers NetworkChangeReceiver when starting offline. The shared
 * Livechat_Const.isintertial_loaded flag is set on a banner click and cleared on each resume.
 */
package fenrenex.freevideocall.textchat.randomvideochat.LiveVideocall;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.adapter.LivecallAdapter;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LivecallActivity extends AppCompatActivity {
    private RecyclerView livecallrecyclerview;
    private ImageView back;
    private Dialog dialog;
    private Handler mHandler;

    private RelativeLayout trans;

    private AdLoader adLoader;
    private LinearLayout adContainerView;
    /**
     * Filled by the native ad callback in load order; its size sets the spacing of ads in the
     * list.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * Upper bound on the native ads asked for in one loadAds call.
     */
    public static final int NUMBER_OF_ADS = 5;
    public AdView adView1;

    // variable for banner params.
    private LinearLayout bannerad;
    /**
     * Written only by NetworkChangeReceiver: raised on its first broadcast and lowered whenever a
     * network is available and Constant.isOnline agrees.
     */
    private boolean check = false;
    private NetworkChangeReceiver brd;
    ImageView ad_progrss;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_livecall);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        livecallrecyclerview = findViewById(R.id.livecallrecyclerview);

        back = findViewById(R.id.back);


        trans = findViewById(R.id.trans);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // On API 23 and later, if the app may not change system settings, the system screen for
        // granting that to this package is opened; this repeats on every onCreate until it is
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
        ad_progrss = findViewById(R.id.ad_progrss);
        Glide.with(LivecallActivity.this).asGif().load(R.drawable.ad_banner).into(ad_progrss);
        setupBanner();

        // A span count of 1 in vertical orientation makes the grid a plain one-column list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        livecallrecyclerview.setLayoutManager(gridLayoutManager);


        // The field initializers have already filled the three lists by this point, so the first
        // adapter shows the ten rooms without ads.
        LivecallAdapter adapter = new LivecallAdapter(this, names, personNames, personImages);
        livecallrecyclerview.setAdapter(adapter);

        loadNativeAds();
        // The receiver is registered only when the screen starts offline. It is unregistered in
        // onBackPressed, or in onDestroy when the screen goes another way, guarded by brd being
        // non-null.
        if (!Constant.isOnline(this)) {
            brodCarst(this);
        }
    }


    private void setupBanner() {
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner is built only when isAppEnable is "YES" and the device is online; otherwise
        // no AdView is added to the container.
        if (Livechat_Const.isAppEnable.equals("YES") && Constant.isOnline(this)) {
            adView1 = new AdView(this);
            adView1.setAdSize(AdSize.BANNER);
            adView1.setAdUnitId(Livechat_Const.ADMOB_BANNER_PUB_ID);
            adView1.loadAd(new AdRequest.Builder().build());
            adContainerView.addView(adView1);
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {

                    // Code to be executed when an ad finishes loading.
                    ad_progrss.setVisibility(View.GONE);
                }

                // The loading GIF is hidden on failure as well as on load, so it does not keep
                // spinning when no banner arrives.
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {

                    // Code to be executed when an ad request fails.
                    ad_progrss.setVisibility(View.GONE);
                    Log.d("ORANGE", "onAdFailedToLoad: " + adError.getCode());
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                // A banner click sets the shared flag that onResume clears again.
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    Livechat_Const.isintertial_loaded = true;
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });

        }
    }

    public void brodCarst(Context context) {
        try {
            brd = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            // Listens for both Wi-Fi state changes and general connectivity changes; brd is kept
            // so it can be unregistered later.
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(brd, filter);
        } catch (Exception ex) {
        }
    }

    /**
     * Declared as an inner class so it can write the activity's check field directly.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean isFirstReceive = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // Only the first broadcast raises check, and later ones can only lower it. If that
            // first broadcast comes while offline, check stays true until a broadcast finds Wi-Fi
            // or mobile available and isOnline true.
            if (isFirstReceive) {
                isFirstReceive = false;
                check = true;
            }
            final ConnectivityManager connMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            final android.net.NetworkInfo wifi = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            final android.net.NetworkInfo mobile = connMgr
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // A network type being available is not enough on its own; Constant.isOnline must also
            // report online before check is cleared.
            if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {
                if (Constant.isOnline(context)) {
                    check = false;

                }
            }
        }
    }


    private void insertAdsInMenuItems() {

        // With no ads the lists and adapter stay as built in onCreate; this also keeps the
        // division below from dividing by zero.
        if (mNativeAds.size() <= 0) {
            return;
        }


        // Spaces ads evenly: with 10 rooms and 5 ads the offset is 10/5 + 1 = 3, so ads go in at
        // positions 1, 4, 7, 10 and 13. Each insert grows the list by one, which keeps the next
        // index within its size.
        int offset = (personNames.size() / mNativeAds.size()) + 1;

        Log.d("DNoffset", "" + offset);

        int index = 1;
        for (UnifiedNativeAd ad : mNativeAds) {

            // The same index is used in all three lists so a row's title, label and image stay
            // aligned; the raw lists let an ad object and a Drawable sit beside the strings and
            // resource ids.
            personNames.add(index,ad);
            personImages.add(index,getResources().getDrawable(R.drawable.camera));
            names.add(index,"");

            index += offset;
        }

        Log.d("DNPersonname", "" + personNames.size());
        // A new adapter is set so the list is rebuilt with the ad rows included.
        LivecallAdapter adapter = new LivecallAdapter(this, names, personNames, personImages);
        livecallrecyclerview.setAdapter(adapter);

    }


    /**
     * Row titles, one per room; personNames and personImages must keep the same length and order,
     * ten entries each.
     */
    ArrayList names = new ArrayList(Arrays.asList("USA - Desi chat",
            "UK - Desi Chat",
            "India - Desi Chat",
            "Balgeriya - Desi Chat",
            "Spain - Sexy Chat",
            "Columbia - romatic Chat",
            "China - Hot Girls",
            "Rasia - Stranger",
            "Mexico - Dating Chat",
            "France - Adult"));


    ArrayList personNames = new ArrayList(Arrays.asList("Room 1", "Room 2", "Room 3",
            "Room 4", "Room 5", "Room 6"
            , "Room 7", "Room 8", "Room 9", "Room 10"));


    ArrayList personImages = new ArrayList(Arrays.asList(R.drawable.room1, R.drawable.room2, R.drawable.room3,
            R.drawable.room4
            , R.drawable.room5
            , R.drawable.room6, R.drawable.room7, R.drawable.room8, R.drawable.room9, R.drawable.room10));

    /**
     * Requests up to NUMBER_OF_ADS native ads in one batch, and each ad arrives in its own
     * callback.
     */
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, Livechat_Const.ADMOB_NATIVE_PUB_ID2);
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    // OnUnifiedNativeAdLoadedListener implementation.
                    @Override
                    public void onUnifiedNativeAdLoaded(
                            UnifiedNativeAd unifiedNativeAd) {
                        mNativeAds.add(unifiedNativeAd);
                        // isLoading turns false only after the last ad of the batch, so the list
                        // is rebuilt once with every ad that arrived rather than once per ad.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                        // The trans overlay is hidden after any load or failure callback.
                        trans.setVisibility(View.GONE);
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // A failure can also end the batch, so ads that did load are still
                        // inserted.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                        trans.setVisibility(View.GONE);
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }



    @Override
    public void onBackPressed() {
        if(brd != null){
            unregisterReceiver(brd);
            // Clearing brd keeps onDestroy from unregistering it a second time, which would throw
            // IllegalArgumentException.
            brd = null;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brd != null) {
            unregisterReceiver(brd);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Clears the flag that a banner click set, each time the screen comes back to the front.
        Livechat_Const.isintertial_loaded = false;

    }
}
