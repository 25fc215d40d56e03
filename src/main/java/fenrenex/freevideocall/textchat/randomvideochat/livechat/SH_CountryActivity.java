/*
 * Shows the country names stored under "Country" in the realtime database, ordered by each child's
 * "country" value, in a one-column list that can have native ads mixed in. Every value delivery
 * refills the shared countries list and sets a new adapter. When ads are active, each delivery
 * also starts a native ad load, and once the loader stops loading, insertAdsInMenuItems splices
 * ads into that same list and sets another adapter. onResume fills a separate small native ad
 * slot, and onDestroy detaches the database listener.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.Adapter.CountryAdapter;

import java.util.ArrayList;
import java.util.List;

public class SH_CountryActivity extends AppCompatActivity {

    private DatabaseReference mFirebaseDatabase;
    private RecyclerView recycler_view;
    private CountryAdapter mCountryAdapter;
    /**
     * Holds country names as String and native ads as UnifiedNativeAd side by side in one list of
     * Object.
     */
    ArrayList<Object> countries;


    /**
     * This list is never cleared here, so ads from earlier loads stay and are reused by later
     * inserts.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    /**
     * The number of ads requested in one loadAds call.
     */
    public static final int NUMBER_OF_ADS = 4;

    private AdLoader adLoader;

    private ImageView nativeprocess;
    private RelativeLayout nativelay,trans;
    private ValueEventListener countriesListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        nativeprocess = findViewById(R.id.nativeprocess);
        Glide.with(this).asGif().load(R.drawable.smallnativeanim).into(nativeprocess);
        nativelay = findViewById(R.id.nativelay);
        recycler_view = findViewById(R.id.recycler_view);
        trans = findViewById(R.id.trans);



        countries = new ArrayList<>();
        mFirebaseDatabase = FirebaseDatabase.getInstance().getReference("Country");
        // The listener fires once with the current data and again after each change, until
        // onDestroy removes it. Every delivery repeats the whole body below.
        countriesListener = mFirebaseDatabase.orderByChild("country").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                // Hides the loading overlay; later deliveries hide it again with no visible
                // change.
                trans.setVisibility(View.GONE);

                // Clearing first drops both the old names and any ads spliced in earlier, so each
                // delivery starts from plain names.
                countries.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    // A child with no "country" value yields null, and that null is still added.
                    String contryname = postSnapshot.child("country").getValue(String.class);

                    countries.add(contryname);

                }


                // A grid with one span lays the items out like a vertical list; the layout manager
                // and the adapter are both replaced on every delivery.
                GridLayoutManager layoutManager = new GridLayoutManager(SH_CountryActivity.this, 1);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recycler_view.setLayoutManager(layoutManager);


                CountryAdapter countryAdapter = new CountryAdapter(SH_CountryActivity.this, countries);
                recycler_view.setAdapter(countryAdapter);

                // Each delivery with ads active starts a new load, and the adLoader field then
                // points at the newest loader.
                if (Livechat_Const.is_Ads_Active) {
                    loadNativeAds();
                }

            }

            // A cancelled read hides the overlay and says why; the list keeps its last contents.
            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                trans.setVisibility(View.GONE);
                Toast.makeText(SH_CountryActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });


    }

    //for load native ads
    private void loadNativeAds() {
        Log.d("DATASET - Ads", "loadNativeAds");
        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), Livechat_Const.ADMOB_NATIVE_PUB_ID2);
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        Log.d("DATASET", " onUnifiedNativeAdLoaded");
                        mNativeAds.add(unifiedNativeAd);
                        // isLoading turns false only once the whole requested batch has finished,
                        // so the insert runs for the batch and not once for each ad.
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
                        Log.d("DATASET", " onAdFailedToLoad" + loadAdError);
                        Log.e("MainActivity", "The previous native ad failed to load. Attempting to"
                                + " load another.");
                        // Failures pass the same check, so a batch where some ads fail still
                        // inserts the ones that loaded.
                        if (!adLoader.isLoading()) {
                            insertAdsInMenuItems();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), NUMBER_OF_ADS);
    }

    // Inserts ads into the countries list and updates the adapter
    private void insertAdsInMenuItems() {
        // With no ad loaded, the list stays as plain names and keeps the adapter set in
        // onDataChange.
        if (mNativeAds.size() <= 0) {
            return;
        }

        int index = 0;
        int c = 0;

        //Load Arraylist items and ads ArrayList  items
        for (int i = 0; i < countries.size(); i++) {
            // Ads are picked by list position: position i uses ad i % the number loaded. With 4
            // ads, position 0 uses ad 0, position 5 uses ad 1 and position 10 uses ad 2.
            index = i % mNativeAds.size();

            Log.d("KKK", " " + index);
            // countries.size() is read again on each pass, so each insert lengthens the walk.
            // Example: names A to F with 4 ads give an ad at 0 and another at 5: ad, A, B, C, D,
            // ad, E, F, for a size of 8.
            if ((i % 5) == 0) {
                Log.d("KKK-III", " " + i);
                UnifiedNativeAd nativeAd = mNativeAds.get(index);

                countries.add(i, nativeAd);
                c++;
            }
        }

        Log.d("DATASET", " " + countries.size() + "--" + c);
        if (countries.size() > 0) {
            // Above 7 entries the first element, which is the ad placed at position 0, is dropped,
            // so the 8-entry example becomes A, B, C, D, ad, E, F. At 7 or fewer entries the
            // leading ad stays.
            if (countries.size() > 7) {
                countries.remove(0);
            }
        }
        // This adapter gets the application context, while the one built in onDataChange gets the
        // activity.
        mCountryAdapter = new CountryAdapter(getApplicationContext(), countries);
        recycler_view.setAdapter(mCountryAdapter);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume: online with ads active, it loads a small native ad into nativelay;
        // offline, it hides the GIF.
        if (Constant.isOnline(this)) {
            nativeprocess.setVisibility(View.VISIBLE);

            if (Livechat_Const.is_Ads_Active){
                Livechat_Const.isintertial_loaded = false;
                Constant.loadNativeAds_small(this,nativelay,nativeprocess);
            }

        } else {
            nativeprocess.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Builds a query with the same path and ordering as in onCreate in order to remove the
        // listener added there.
        mFirebaseDatabase.orderByChild("country").removeEventListener(countriesListener);
    }
}
