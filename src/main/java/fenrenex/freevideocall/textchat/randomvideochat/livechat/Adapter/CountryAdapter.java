/*
 * Shows a mixed list of country names and Google native ads in a RecyclerView, and turns a tap on
 * a country row into a launch of SH_LIveGirlActivity for that country, sometimes after an
 * interstitial ad. getItemViewType picks the row layout from each item's runtime type.
 * onBindViewHolder fills in the text and a random picture, and wires both tap targets of a row to
 * loadadmobads. That method reads and updates the shared counters in Livechat_Const and decides
 * whether an interstitial comes first. Every path except the offline one leads to callIntent,
 * either directly or once the ad closes or fails to load.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.SH_LIveGirlActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CountryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;
    /**
     * Items are either UnifiedNativeAd objects or Strings. Anything else gets the country layout
     * and then fails the String cast in onBindViewHolder.
     */
    private final List<Object> listdata;
    private final Context mcontext;
    /**
     * Drawable ids that each country row picks from at random. nextInt over the list size keeps
     * the index in range: 10 entries give 0 to 9.
     */
    ArrayList personImages = new ArrayList<>(Arrays.asList(R.drawable.room1, R.drawable.room2, R.drawable.room3, R.drawable.room4, R.drawable.room5, R.drawable.room6, R.drawable.room7, R.drawable.room8, R.drawable.room9, R.drawable.room10));


    public CountryAdapter(Context mcontext, List<Object> listdata) {
        this.mcontext = mcontext;
        this.listdata = listdata;
    }


    /**
     * The layout is chosen by runtime type alone, so ads can sit at any position in listdata
     * without a separate table of ad positions.
     */
    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = listdata.get(position);
        Log.d("DNP", "" + recyclerViewItem);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Any view type other than the ad type, known or not, falls through to the country row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View nativeAdLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.google_ad_native, parent, false);
                return new UnifiedNativeAdViewHolder(nativeAdLayoutView);
            case MENU_ITEM_VIEW_TYPE:
            default:
                View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
                return new ViewHolder(menuItemLayoutView);
        }

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) listdata.get(position);
                populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                break;

            case MENU_ITEM_VIEW_TYPE:
                final ViewHolder viewHolder = (ViewHolder) holder;
                viewHolder.countryname.setText((String) listdata.get(position));
                // A new Random on each bind picks the picture afresh, so a row can show a
                // different image every time it is rebound after scrolling.
                Random rand = new Random();
                int s = rand.nextInt(personImages.size());

                viewHolder.image.setImageResource((Integer) personImages.get(s));
                // The action view and the whole row do the same work: advance btn_click, then run
                // the ad gate for this row's country.
                viewHolder.action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // btn_click cycles 0, 1, 2, 3, 0. Starting from 0, the third tap makes it
                        // 3, which loadadmobads treats as forcing an interstitial. The fourth tap
                        // resets it to 0 before the gate runs.
                        if (Livechat_Const.btn_click >= 3) {
                            Livechat_Const.btn_click = 0;
                        } else {
                            Livechat_Const.btn_click++;
                        }

                        loadadmobads((String) listdata.get(position));
                    }
                });
                viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Livechat_Const.btn_click >= 3) {
                            Livechat_Const.btn_click = 0;
                        } else {
                            Livechat_Const.btn_click++;
                        }
                        loadadmobads((String) listdata.get(position));
                    }
                });
        }
    }

    /**
     * Only the text assets are filled here, because the asset views were registered once in
     * UnifiedNativeAdViewHolder. setNativeAd comes last, after the assets are set, to tie the view
     * to this ad.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        return listdata.size();
    }

    /**
     * Caches the row's four views so that binding avoids repeated findViewById calls. Both action
     * and relativeLayout receive click listeners.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView action;
        public TextView countryname;
        public ImageView image;
        public RelativeLayout relativeLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            action = itemView.findViewById(R.id.action);
            countryname = itemView.findViewById(R.id.countryname);
            image = itemView.findViewById(R.id.image);
            relativeLayout = itemView.findViewById(R.id.relativeLayout);
        }
    }

    /**
     * Registers the media, headline, body and call-to-action views with the UnifiedNativeAdView
     * once, when the holder is created, so binding only has to set content.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        private UnifiedNativeAdView adView;

        UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);

            adView.setMediaView(adView.findViewById(R.id.ad_media));


            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));


            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));


        }
    }


    /**
     * Offline, this shows a toast and opens nothing. With ads inactive, it opens the live screen
     * at once. Otherwise an interstitial comes first when start_admob has reached Adshowsec or
     * btn_click is at least 3; if neither holds, the screen opens directly.
     */
    public void loadadmobads(String Country) {
        if (Constant.isOnline(mcontext)) {
            if (Livechat_Const.is_Ads_Active) {
                if (Livechat_Const.start_admob >= Livechat_Const.Adshowsec || Livechat_Const.btn_click >= 3) {

                    // A non-cancelable dialog covers the wait for the ad. Only onAdLoaded or
                    // onAdFailedToLoad dismisses it.
                    final Dialog dialog = new Dialog(mcontext);
                    dialog.setContentView(LayoutInflater.from(mcontext).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    // The window background is made transparent so that only the inflated dialog
                    // layout is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    final InterstitialAd mInterstitialAd = new InterstitialAd(mcontext);
                    mInterstitialAd.setAdUnitId(Livechat_Const.ADMOB_INTRESTITIAL_AD_PUB_ID3);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();

                            // Marks an interstitial as on screen. onAdClosed clears the flag
                            // again.
                            Livechat_Const.isintertial_loaded = true;
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            dialog.dismiss();
                            ((Activity) mcontext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callIntent(Country);
                                }
                            });
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                            // Called when the user has left the app.
                        }

                        @Override
                        public void onAdClosed() {
                            ((Activity) mcontext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Livechat_Const.isintertial_loaded = false;
                                    // Resetting start_admob to 0 restarts the count that must
                                    // reach Adshowsec before the next interstitial. btn_click is
                                    // left as it is.
                                    Livechat_Const.start_admob = 0;
                                    callIntent(Country);
                                }
                            });
                        }

                        @Override
                        public void onAdClicked() {
                        }
                    });

                } else {
                    callIntent(Country);
                }
            } else {
                callIntent(Country);
            }
        } else {
            Toast.makeText(mcontext, "NO Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK allows starting from a non-Activity Context. CLEAR_TOP reuses an
     * existing SH_LIveGirlActivity in the task and closes the screens above it. The country
     * travels in the COUNTRYNAME extra.
     */
    public void callIntent(String Country) {
        Intent i;

        i = new Intent(mcontext, SH_LIveGirlActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("COUNTRYNAME", Country);

        mcontext.startActivity(i);

    }
}
