/*
 * Fills a RecyclerView from a mixed list where each entry is either a UnifiedNativeAd, shown in
 * the native-ad layout, or a girl item, shown with its name and a randomly picked portrait.
 * getItemViewType picks the view type from each entry's runtime class, and onCreateViewHolder and
 * onBindViewHolder both switch on that type, so the list may hold only these two kinds. Tapping a
 * girl row advances the click counter in Livechat_Const and calls loadadmobads. That method may
 * show an interstitial behind a blocking dialog before callIntent opens OpenChannelActivity with
 * the row's name and prefix. The ad gate reads and resets counters in Livechat_Const that
 * StateAdapter also uses.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.Adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.girl;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.openchannel.OpenChannelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class LiveGirlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate the dialog and to start the chat activity, and cast to Activity inside the
     * ad callbacks, so it must be an Activity whenever ads are active.
     */
    private final Context mcontext;
    private final List<Object> listdata;
    /**
     * Holds the most recent loading dialog; each ad-gated tap overwrites it, and the ad listener
     * dismisses whatever this field holds when its callback runs.
     */
    private Dialog dialog;
    /**
     * getItemViewType returns these two values, and the create and bind switches match on them.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    public LiveGirlAdapter(Context mcontext, List<Object> listdata) {
        this.mcontext = mcontext;
        this.listdata = listdata;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Any type other than the ad type falls through to default, so MENU_ITEM_VIEW_TYPE gets
        // the list_item2 row.
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View googleNativeLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.google_native, parent, false);
                return new UnifiedNativeAdViewHolder(googleNativeLayoutView);

            default:
                View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item2, parent, false);
                return new ViewHolder(layoutView);
        }

    }

    @Override
    public int getItemViewType(int position) {

        // Only ad objects get the ad type; every other entry becomes a menu item, and
        // onBindViewHolder casts it to girl, so any other class there would throw
        // ClassCastException.
        Object recyclerViewItem = listdata.get(position);
        Log.d("DNP", "" + recyclerViewItem);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the position, which matches the holder that was created for
        // that same position.
        switch (getItemViewType(position)) {
            case MENU_ITEM_VIEW_TYPE:
                ViewHolder mainRecyclerNormalAdViewHolder = (ViewHolder) holder;
                girl myListData = (girl) listdata.get(position);
                mainRecyclerNormalAdViewHolder.countryname.setText(myListData.getCatname());
                // A new Random on every bind picks an index from 0 to 10 over the 11 drawables, so
                // a row's portrait can change each time it is rebound, for example after scrolling
                // back.
                Random random = new Random();
                int n = random.nextInt(personImages.size());
                mainRecyclerNormalAdViewHolder.image.setImageResource((Integer) personImages.get(n));

                // The lambda captures the position from bind time and reads listdata again when
                // tapped, so if the list changed after binding it uses whatever entry now sits at
                // that index.
                mainRecyclerNormalAdViewHolder.relativeLayout.setOnClickListener(view -> {
                    Log.d("FINAL", "callIntent: '" + ((girl) listdata.get(position)).getCatname());
                    Log.d("FINAL", "callIntent: '" + ((girl) listdata.get(position)).getPrefixname());

                    // The counter cycles 0, 1, 2, 3, 0. Starting from 2, a tap sets it to 3 and
                    // loadadmobads takes the ad path because btn_click >= 3; the next tap resets
                    // it to 0.
                    if (Livechat_Const.btn_click >= 3) {
                        Livechat_Const.btn_click = 0;
                    } else
                        Livechat_Const.btn_click++;
                    loadadmobads(((girl) listdata.get(position)).getCatname(), ((girl) listdata.get(position)).getPrefixname());

                });
                break;

            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                UnifiedNativeAdViewHolder unifiedNativeAdViewHolder = (UnifiedNativeAdViewHolder) holder;
                UnifiedNativeAd unifiedNativeAd = (UnifiedNativeAd) listdata.get(position);
                populateNativeAdView(unifiedNativeAd, unifiedNativeAdViewHolder.getAdView());
                break;

        }
    }

    /**
     * Copies headline, body and call-to-action text into the asset views registered in
     * UnifiedNativeAdViewHolder. A missing icon is hidden with GONE and frees its space. A missing
     * price or store uses INVISIBLE and keeps its space. setNativeAd comes last, after every asset
     * view is filled.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // getIcon is checked for null before its drawable is read; with no icon the view is
        // collapsed instead.
        NativeAd.Image icon = nativeAd.getIcon();
        if (icon == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        // Assign native ad object to the native view.
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemCount() {
        // The count includes the native-ad entries, since they occupy their own positions in
        // listdata.
        return listdata.size();
    }

    /**
     * A raw list of drawable resource ids boxed as Integer, which is why the bind step casts each
     * element back to Integer.
     */
    ArrayList personImages = new ArrayList<>(
            Arrays.asList(R.drawable.asian,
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
            )
    );

    /**
     * Looks up the name, clickable container and portrait once per inflated row so binding does
     * not search the view tree again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView countryname;
        public RelativeLayout relativeLayout;
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);

            this.countryname = itemView.findViewById(R.id.countryname);
            this.relativeLayout = itemView.findViewById(R.id.relativeLayout);
            this.image = itemView.findViewById(R.id.image);
        }
    }

    /**
     * Decides how a tap reaches the chat screen. Offline, it only shows a toast and opens nothing.
     * With ads inactive it opens the chat at once. With ads active it shows an interstitial when
     * start_admob has reached Adshowsec or btn_click is at least 3, and otherwise opens directly.
     */
    public void loadadmobads(String catname, String prefixname) {
        if (Constant.isOnline(mcontext)) {
            if (Livechat_Const.is_Ads_Active) {
                if (Livechat_Const.start_admob >= Livechat_Const.Adshowsec || Livechat_Const.btn_click >= 3) {


                    // A non-cancelable dialog blocks more taps while the ad loads; onAdLoaded or
                    // onAdFailedToLoad dismisses it.
                    dialog = new Dialog(mcontext);
                    View dialogView = LayoutInflater.from(mcontext).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // A fresh InterstitialAd is created for each gated tap, and its listener is
                    // attached right after loadAd is called.
                    final InterstitialAd mInterstitialAd = new InterstitialAd(mcontext);
                    mInterstitialAd.setAdUnitId(Livechat_Const.ADMOB_INTRESTITIAL_AD_PUB_ID3);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            Log.e("aaaa", "onAdLoaded: ");
                            // After the ad is shown, the chat opens only from onAdClosed, so
                            // navigation waits until the user closes the ad.
                            dialog.dismiss();
                            Livechat_Const.isintertial_loaded = true;
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Code to be executed when an ad request fails.
                            super.onAdFailedToLoad(adError);
                            // On a failed load the chat opens at once so the tap still leads
                            // somewhere; the cast requires mcontext to be an Activity.
                            dialog.dismiss();
                            ((Activity) mcontext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    callIntent(catname, prefixname);
                                }
                            });
                        }

                        @Override
                        public void onAdOpened() {
                            // Code to be executed when the ad is displayed.
                        }

                        @Override
                        public void onAdClicked() {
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
                            ((Activity) mcontext).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Resetting start_admob to 0 restarts the time-based trigger;
                                    // btn_click is left alone here and cycles back on the next
                                    // tap.
                                    Livechat_Const.isintertial_loaded = false;
                                    Livechat_Const.start_admob = 0;
                                    callIntent(catname, prefixname);
                                }
                            });

                        }
                    });

                } else {
                    callIntent(catname, prefixname);
                }

            } else {
                callIntent(catname, prefixname);
            }
        } else {
            Toast.makeText(mcontext, "NO Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK, which lets the launch work even from a non-Activity context,
     * and passes the row's name and prefix as the Language and Prefix extras.
     */
    public void callIntent(String catname, String prefixname) {
        Log.d("FINAL", "callIntent: '" + catname + " " + prefixname);
        Intent intent = new Intent(mcontext, OpenChannelActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Language", catname);
        intent.putExtra("Prefix", prefixname);
        mcontext.startActivity(intent);
    }

    /**
     * Registers each asset view with the UnifiedNativeAdView once per inflation, so
     * populateNativeAdView can fetch them through the ad view's getters on every bind.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);

            // The MediaView will display a video asset if one is present in the ad, and the
            // first image asset otherwise.
            adView.setMediaView(adView.findViewById(R.id.ad_media));

            // Register the view used for each individual asset.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
            adView.setIconView(adView.findViewById(R.id.ad_app_icon));

            // Price and store are registered here because populateNativeAdView reads them; the
            // google_native layout must contain both ids.
            adView.setPriceView(adView.findViewById(R.id.ad_price));
            adView.setStoreView(adView.findViewById(R.id.ad_store));
        }
    }
}
