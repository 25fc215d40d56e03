package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.Adapter.StateAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the state list for the country passed as "COUNTRY_NAME", with native ads placed between
 * the states.
 */
public class SP_CategoryActivity extends AppCompatActivity {

    RecyclerView rec_state;
    TextView txt_state_header;

    ArrayList statenm = new ArrayList();

    StateAdapter adapter;
    String co_nm;


    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    public static final int NUMBER_OF_ADS = 3;

    private AdLoader adLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because Android rejects window feature requests
        // once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.sp_activity_category);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        txt_state_header = findViewById(R.id.txt_state_header);
        rec_state = findViewById(R.id.rec_state);

        // The activity must be started with a "COUNTRY_NAME" extra; getExtras() returns null when
        // there are no extras.
        co_nm = getIntent().getExtras().getString("COUNTRY_NAME");

        // This must run after txt_state_header is bound. It must also run before the adapter is
        // built, so the adapter receives the chosen list.
        setStateData(co_nm);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        rec_state.setLayoutManager(gridLayoutManager);

        adapter = new StateAdapter(this, statenm, co_nm);
        rec_state.setAdapter(adapter);

        loadNativeAds();
    }

    /**
     * The name is matched case-insensitively against four fixed names, and a copy of that list is
     * taken, so the ads inserted here stay out of CountryState. Any other name keeps the empty list
     * and leaves the header as laid out.
     */
    public void setStateData(String s) {

        if (s.equalsIgnoreCase("India")) {
            statenm = new ArrayList(CountryState.co_indian);
            txt_state_header.setText("Indian");
        } else if (s.equalsIgnoreCase("Pakistan")) {
            statenm = new ArrayList(CountryState.co_pakistan);
            txt_state_header.setText("Pakistan");

        } else if (s.equalsIgnoreCase("United Arab Emirates")) {
            statenm = new ArrayList(CountryState.co_united_arab);
            txt_state_header.setText("UAE");

        } else if (s.equalsIgnoreCase("United State")) {
            statenm = new ArrayList(CountryState.co_united_state);
            txt_state_header.setText("US");

        }
    }
    // Inserts ads into the state list and updates the adapter
    private void insertAdsInMenuItems() {
        if (mNativeAds.size() <= 0) {
            return;
        }


        int index = 0;

        //Load Arraylist items and ads ArrayList  items
        for (int i = 0; i < statenm.size(); i++) {
            index =i % mNativeAds.size();


            // The loop bound grows with each insert, so ads land at every even position. With
            // three states and three ads, ads go in at 0, 2 and 4, giving ad, A, ad, B, ad, C.
            // Fewer loaded ads are used again in turn.
            if ((i % 2) == 0) {
                Log.d("KKK-III", " " + i);
                UnifiedNativeAd nativeAd = mNativeAds.get(index);
                statenm.add(i, nativeAd);
            }
        }

        // Above four items the leading ad is removed. The example becomes A, ad, B, ad, C, which
        // alternates and starts with a state.
        if (statenm.size() > 4) {
            if (statenm.size() > 0) {
                statenm.remove(0);
            }
        }
        adapter = new StateAdapter(this, statenm, co_nm);
        rec_state.setAdapter(adapter);


    }

    //for load native ads
    private void loadNativeAds() {
        AdLoader.Builder builder = new AdLoader.Builder(this, Livechat_Const.ADMOB_NATIVE_PUB_ID2);
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        mNativeAds.add(unifiedNativeAd);
                        // isLoading() stays true until all NUMBER_OF_ADS requests settle, so
                        // insertion runs once for the batch.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).withAdListener(
                new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A native ad failed to load, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // A failed final request still triggers insertion. If nothing loaded,
                        // insertAdsInMenuItems returns without changes.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), SP_CategoryActivity.NUMBER_OF_ADS);
    }

}
