package fenrenex.freevideocall.textchat.randomvideochat.RandomVideocall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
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
import fenrenex.freevideocall.textchat.randomvideochat.adapter.RandomcallAdapter;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the region categories for random calls, with a banner ad on top and native ads mixed into
 * the list when enabled.
 */
public class RandomcallActivity extends AppCompatActivity {


    private ImageView back,ad_progrss;
    private LinearLayout bannerad,adContainerView;
    private RecyclerView randomcallrecyclerview;
    public AdView adView1;
    private RelativeLayout trans;
    private boolean check = false;
    private NetworkChangeReceiver brd;


    public static final int NUMBER_OF_ADS = 5;

    // An AdLoader is used to load ads.
    private AdLoader adLoader;

    // List of ads to display in the recycler view.
    // The ads loaded are stored here to be displayed later on.
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();

    /**
     * Parallel to personImages: the entry at each index must match the image at the same index.
     * Both lists are raw because native ads and Drawables are later inserted beside the Strings
     * and resource ids.
     */
    ArrayList personNames = new ArrayList<>(Arrays.asList("Asian",
            "Europian",
            "American",
            "Indian",
            "Spanish",
            "Nepali",
            "Pakistani",
            "Canadian",
            "Japanese",
            "Chinese",
            "Russian"
    ));

    ArrayList personImages = new ArrayList<>(Arrays.asList(
            R.drawable.asian,
            R.drawable.europian,
            R.drawable.american,
            R.drawable.indian,
            R.drawable.spanish,
            R.drawable.nepali,
            R.drawable.pakistani,
            R.drawable.canadian,
            R.drawable.japanese,
            R.drawable.chinese,
            R.drawable.russian


    ));


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_randomcall);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        back = findViewById(R.id.back);
        randomcallrecyclerview = findViewById(R.id.randomcallrecyclerview);
        trans = findViewById(R.id.trans);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                onBackPressed();
            }
        });
        ad_progrss = findViewById(R.id.ad_progrss);
        Glide.with(RandomcallActivity.this).asGif().load(R.drawable.ad_banner).into(ad_progrss);
        adContainerView = findViewById(R.id.ad_view_container);
        // The banner is requested only when the remote flag is exactly "YES" and the device is
        // online. Native ads below are gated separately by is_Ads_Active.
        if (Livechat_Const.isAppEnable.equals("YES"))
        {

           if (Constant.isOnline(RandomcallActivity.this)) {


                   adView1 = new AdView(this);
                   adView1.setAdSize(AdSize.BANNER);
                   adView1.setAdUnitId(Livechat_Const.ADMOB_BANNER_PUB_ID);
                   AdRequest adRequest = new AdRequest.Builder().build();
                   adView1.loadAd(adRequest);
                   adContainerView.addView(adView1);

                   // Listen to the banner ad's events
                   adView1.setAdListener(new AdListener() {
                       @Override
                       public void onAdLoaded() {

                           ad_progrss.setVisibility(View.GONE);
                       }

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

                       @Override
                       public void onAdClicked() {
                           // A banner click sets the shared flag that ConnectingRandomcall resets
                           // before loading its native ad.
                           Livechat_Const.isintertial_loaded = true;
                           // Code to be executed when the user clicks on an ad.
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

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 1);
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        randomcallrecyclerview.setLayoutManager(gridLayoutManager);
        RandomcallAdapter adapter = new RandomcallAdapter(this, personNames, personImages);
        randomcallrecyclerview.setAdapter(adapter);


        if (Livechat_Const.is_Ads_Active) {
            loadNativeAds();
        }

        // The network receiver is registered only when the screen starts offline, and onPause
        // unregisters it. brd stays null otherwise.
        if (!Constant.isOnline(RandomcallActivity.this)) {
           brodCarst(RandomcallActivity.this);
        }
    }


    /**
     * Loads Native Ads and inserts them into the list.
     */
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(this, Livechat_Const.ADMOB_NATIVE_PUB_ID2);
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        mNativeAds.add(unifiedNativeAd);
                        // The loader calls back once per ad in the batch. Waiting until isLoading
                        // is false makes insertion run once, after the last ad has either loaded
                        // or failed.
                        if (!adLoader.isLoading()) {

                            insertAdsInMenuItems();
                        }
                        // The overlay is hidden on the first callback of either kind.
                        trans.setVisibility(View.GONE);
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // A failure can be the last result of the batch, so insertion is also
                        // checked here. Ads loaded earlier are still inserted.
                        if (!adLoader.isLoading()) {

                            insertAdsInMenuItems();

                        }
                        trans.setVisibility(View.GONE);
                    }
                }).build();


        // Load the Native ads.


        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }


    /**
     * Inserts the Native Ads into the RecyclerView.
     */
    private void insertAdsInMenuItems() {
        // With no ads loaded, the list and adapter stay as built in onCreate.
        if (mNativeAds.size() <= 0) {
            return;
        }

        // The spacing uses the list size before any insertion. With 11 names and 5 ads, offset =
        // 11/5 + 1 = 3, so ads land at indexes 1, 4, 7, 10 and 13. Each index stays within the
        // list as it grows.
        int offset = (personNames.size() / mNativeAds.size()) + 1;
        int index = 1;
        for (UnifiedNativeAd ad : mNativeAds) {
            personNames.add(index, ad);
            // An image is inserted at the same index as the ad so both lists stay aligned.
            personImages.add(index, getResources().getDrawable(R.drawable.camera));
            index = index + offset;
        }


        // A new adapter is set because the lists were changed in place without notifying the old
        // one.
        RandomcallAdapter adapter = new RandomcallAdapter(RandomcallActivity.this, personNames, personImages);
        randomcallrecyclerview.setAdapter(adapter);

    }




    /**
     * Listens for Wi-Fi state and connectivity changes. Any exception from registration is caught
     * and ignored.
     */
    public void brodCarst(Context context) {

        try {
            brd = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(brd, filter);

        } catch (Exception e) {


        }


    }



    /**
     * The receiver only updates check. The first broadcast sets it true, and it becomes false when
     * a Wi-Fi or mobile network is available and Constant.isOnline agrees.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean isFirstReceive = true;

        public void onReceive(Context context, Intent intent) {
            if (isFirstReceive) {
                isFirstReceive = false;
                check=true;

            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);

            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // Devices without a radio of a type return null for it
            if ((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable())) {
                if (Constant.isOnline(context)) {

                    check=false;

                }
            }
        }
    }


    @Override
    public void onBackPressed() {


       // Unregisters only if brodCarst created the receiver. onPause does the same when the
       // screen is left another way.
       if (brd !=null) {
           unregisterReceiver(brd);
           brd = null;
       }

        super.onBackPressed();

    }

    @Override
    protected void onPause() {
        super.onPause();
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
    }
}
