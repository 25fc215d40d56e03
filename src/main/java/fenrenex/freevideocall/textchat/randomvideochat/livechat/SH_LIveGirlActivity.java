/*
 * Lists the entries for one country, read from "LiveGirl" and then the country's child in the
 * realtime database, ordered by "girl". The country name comes from the COUNTRYNAME intent extra
 * and is also shown as the title. Each value delivery rebuilds rooms as girl objects made from the
 * "girl" and "prefix" children, sets a new adapter and, when ads are active, starts a native ad
 * load. Once the loader stops loading, insertAdsInMenuItems splices ads into rooms and sets
 * another adapter. onDestroy detaches the listener.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.Adapter.LiveGirlAdapter;

import java.util.ArrayList;
import java.util.List;

public class SH_LIveGirlActivity extends AppCompatActivity {


    private DatabaseReference mFirebaseDatabase;
    private RecyclerView recycler_view;
    private LiveGirlAdapter mLiveGirlAdapter;
    /**
     * Holds girl entries and UnifiedNativeAd objects side by side in one list of Object.
     */
    ArrayList<Object> rooms;

    private TextView tooltext;
    private RelativeLayout trans;

    private String country;


    /**
     * Not cleared between loads, so a later insert can draw on ads kept from earlier deliveries.
     */
    private List<UnifiedNativeAd> mNativeAds = new ArrayList<>();
    public static final int NUMBER_OF_ADS = 4;

    private AdLoader adLoader;


    int i = 1;
    private ValueEventListener roomsListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ive_girl);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The extra is read with no fallback value; the same string becomes the title text and the
        // child key under "LiveGirl".
        country = getIntent().getExtras().getString("COUNTRYNAME");

        tooltext = findViewById(R.id.tooltext);
        tooltext.setText(country);
        recycler_view = findViewById(R.id.recycler_view);
        trans = findViewById(R.id.trans);


        rooms = new ArrayList<>();
        // The country name is used as the key as-is, so it has to match the stored key exactly.
        mFirebaseDatabase = FirebaseDatabase.getInstance().getReference("LiveGirl").child(country);
        roomsListener = mFirebaseDatabase.orderByChild("girl").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                trans.setVisibility(View.GONE);

                // Clearing drops both the old entries and any ads inserted earlier, so each
                // delivery starts from entries only.
                rooms.clear();

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {

                    String catname = postSnapshot.child("girl").getValue(String.class);

                    String prefixname = postSnapshot.child("prefix").getValue(String.class);

                    // Each entry pairs the "girl" and "prefix" values; either value is null when
                    // its child is missing.
                    girl room = new girl(catname, prefixname);

                    rooms.add(room);

                }


                // The layout manager and the adapter are replaced on every delivery.
                GridLayoutManager layoutManager = new GridLayoutManager(SH_LIveGirlActivity.this, 1);
                layoutManager.setOrientation(RecyclerView.VERTICAL);
                recycler_view.setLayoutManager(layoutManager);


                LiveGirlAdapter liveGirlAdapter = new LiveGirlAdapter(SH_LIveGirlActivity.this, rooms);
                recycler_view.setAdapter(liveGirlAdapter);


                // Every delivery with ads active starts a new load of NUMBER_OF_ADS ads and
                // replaces adLoader.
                if (Livechat_Const.is_Ads_Active) {
                    loadNativeAds();
                }


            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                trans.setVisibility(View.GONE);
                Toast.makeText(SH_LIveGirlActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }

        });


    }

    //for load native ads
    private void loadNativeAds() {

        AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), Livechat_Const.ADMOB_NATIVE_PUB_ID2);
        adLoader = builder.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A native ad loaded successfully, check if the ad loader has finished loading
                        // and if so, insert the ads into the list.
                        mNativeAds.add(unifiedNativeAd);
                        // The insert waits until the loader reports that nothing is still loading,
                        // which is after the last ad of the batch has loaded or failed.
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
                        if (!adLoader.isLoading()) {
                            // Failures pass the same check, so a batch that partly failed still
                            // inserts the ads that arrived.
                            insertAdsInMenuItems();
                        }
                    }
                }).build();

        // Load the Native ads.
        adLoader.loadAds(new AdRequest.Builder().build(), SH_LIveGirlActivity.NUMBER_OF_ADS);
    }

    // Inserts ads into the rooms list and updates the adapter
    private void insertAdsInMenuItems() {
        // With no ads loaded, rooms is left untouched and keeps the adapter set in onDataChange.
        if (mNativeAds.size() <= 0) {
            return;
        }


        int index = 0;
        int c = 0;

        //Load Arraylist items and ads ArrayList  items
        for (int i = 0; i < rooms.size(); i++) {
            // The loop bound rereads rooms.size(), so it also walks the inserted ads. An ad lands
            // at each position divisible by 3. Example: 5 entries give ads at 0, 3 and 6, for a
            // size of 8.
            index = i % 3;

            Log.d("KKK", " " + index);
            if (index == 0) {
                Log.d("KKK-III", " " + i);
                // Ads are taken in turn by the insert count c, not by position: the first insert
                // uses ad 0, the second uses ad 1, and the count wraps at the number loaded, so
                // with 2 ads the third insert uses ad 0 again.
                UnifiedNativeAd nativeAd = mNativeAds.get(c % mNativeAds.size());

                rooms.add(i, nativeAd);
                c++;
            }
        }


        Log.d("DATASET", " " + rooms.size() + "--" + c);
        if (rooms.size() > 0) {
            // Above 4 entries the ad at position 0 is dropped, so the 8-entry example of 5 entries
            // becomes entry, entry, ad, entry, entry, ad, entry. At 4 or fewer entries the leading
            // ad stays.
            if (rooms.size() > 4) {
                rooms.remove(0);
            }
        }
        // This adapter gets the application context, while the one built in onDataChange gets the
        // activity.
        mLiveGirlAdapter = new LiveGirlAdapter(getApplicationContext(), rooms);
        recycler_view.setAdapter(mLiveGirlAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Builds a query with the same path and ordering as in onCreate in order to remove the
        // listener added there.
        mFirebaseDatabase.orderByChild("girl").removeEventListener(roomsListener);
    }
}
