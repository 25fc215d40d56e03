/*
 * Lists names in a RecyclerView, mixing plain entries shown through toString in state_item rows
 * with UnifiedNativeAd entries in the google_ad_native layout. The runtime-type check in
 * getItemViewType drives both onCreateViewHolder and onBindViewHolder. Tapping a row advances the
 * Livechat_Const click counter and calls loadadmobads, which may run an interstitial first.
 * CallIntent then opens the target activity with the country name from the constructor and the
 * tapped name. Unlike LiveGirlAdapter, it still opens the activity when offline, and it shows a
 * loaded ad only while the activity is started.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.Adapter;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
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
import fenrenex.freevideocall.textchat.randomvideochat.livechat.openchannel.OpenChannelActivity;

import java.util.ArrayList;

public class StateAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * A raw list mixing entries; anything that is not a native ad is shown through its toString.
     */
    ArrayList statenm;
    /**
     * A fixed country name sent as CO_NAME with every launch from this adapter.
     */
    String co_nm;
    /**
     * Cast to AppCompatActivity in the ad callbacks, so it must be one when ads are active.
     */
    Context context;

    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    public StateAdapter(Context context ,ArrayList statenm,String co_nm){
        this.context =context;
        this.statenm = statenm;
        this.co_nm = co_nm;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Case order does not matter in a switch: type 1 still reaches the ad case, and every
        // other type gets a state row.
        switch (viewType) {
            default:
                return new StateViewHolder( LayoutInflater.from(parent.getContext())
                                    .inflate(R.layout.state_item, parent, false));

            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View googleNativeLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.google_ad_native, parent, false);
                return new UnifiedNativeAdViewHolder(googleNativeLayoutView);



        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case MENU_ITEM_VIEW_TYPE:

                StateViewHolder stateViewHolder = (StateViewHolder) holder;
                // toString lets the row display entries of any type, not only String.
                stateViewHolder.txt.setText(statenm.get(position).toString());

                // The same 0, 1, 2, 3, 0 cycle as in LiveGirlAdapter; a tap that reaches 3 forces
                // the interstitial path.
                stateViewHolder.root_lyt.setOnClickListener(view -> {
                    if (Livechat_Const.btn_click >= 3) {
                        Livechat_Const.btn_click = 0;
                    } else
                        Livechat_Const.btn_click++;
                    // OpenChannelActivity is passed as the target class, so the tap always leads
                    // there once any ad finishes.
                    loadadmobads(context, OpenChannelActivity.class, statenm.get(position).toString());
                });
                break;

            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                UnifiedNativeAdViewHolder unifiedNativeAdViewHolder=(UnifiedNativeAdViewHolder) holder;
                UnifiedNativeAd unifiedNativeAd=(UnifiedNativeAd) statenm.get(position);
                populateNativeAdView(unifiedNativeAd,unifiedNativeAdViewHolder.getAdView());
                break;

        }
    }
    /**
     * Fills only headline, body and call-to-action, the assets this holder registers. The
     * call-to-action background is set to R.color.blue, resolved against context on every bind.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        ((Button) adView.getCallToActionView()).setBackgroundColor(ContextCompat.getColor(context, R.color.blue));

        // Assign native ad object to the native view.

        adView.setNativeAd(nativeAd);

    }
    @Override
    public int getItemCount() {
        // The count includes ad entries, since they hold their own positions in statenm.
        return statenm.size();
    }
    @Override
    public int getItemViewType(int position) {

        // Only UnifiedNativeAd instances become ad rows; every other entry is treated as a state
        // name.
        Object recyclerViewItem = statenm.get(position);

        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }

        return MENU_ITEM_VIEW_TYPE;
    }


    public class StateViewHolder extends RecyclerView.ViewHolder{
        TextView txt;
        RelativeLayout root_lyt;

        public StateViewHolder(View itemView) {
            super(itemView);

            // Both views are looked up once per inflated row; root_lyt receives the tap listener
            // and txt the name.
            root_lyt = itemView.findViewById(R.id.root_lyt);
            txt = itemView.findViewById(R.id.txt);
        }

    }
    /**
     * Same gate as in LiveGirlAdapter. With ads inactive, or with neither threshold reached, it
     * opens the target at once; otherwise it loads an interstitial behind a non-cancelable dialog.
     */
    public void loadadmobads(Context main, Class<?> start, String st_nm) {

       if (Constant.isOnline(main)) {
            if (Livechat_Const.is_Ads_Active) {
                if (Livechat_Const.start_admob >= Livechat_Const.Adshowsec || Livechat_Const.btn_click >= 3) {
                    // A local dialog per call, so each listener dismisses the dialog from its own
                    // call.
                    Dialog dialog = new Dialog(main);
                    View dialogView = LayoutInflater.from(main).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(dialogView);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // A new interstitial per gated tap; the listener is set right after loadAd is
                    // called.
                    final InterstitialAd mInterstitialAd = new InterstitialAd(main);
                    mInterstitialAd.setAdUnitId(Livechat_Const.ADMOB_INTRESTITIAL_AD_PUB_ID3);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            // Code to be executed when an ad finishes loading.
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            // main must be an AppCompatActivity. The ad is shown only while the
                            // activity is at least STARTED; otherwise the tap goes on with no ad.
                            if (((AppCompatActivity) main).getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                Livechat_Const.isintertial_loaded = true;
                                mInterstitialAd.show();
                            } else {
                                CallIntent(main, start, st_nm);
                            }

                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // Code to be executed when an ad request fails.

                            super.onAdFailedToLoad(adError);
                            // A failed load still leads to the target activity, so the tap is not
                            // lost.
                            dialog.dismiss();
                            ((AppCompatActivity) main).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CallIntent(main, start, st_nm);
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

                        }

                        @Override
                        public void onAdClosed() {
                            // Code to be executed when the user is about to return
                            // to the app after tapping on an ad.

                            ((AppCompatActivity) main).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Clearing start_admob restarts the time-based trigger before
                                    // the target opens.
                                    Livechat_Const.isintertial_loaded = false;
                                    Livechat_Const.start_admob = 0;
                                    CallIntent(main, start, st_nm);
                                }
                            });

                        }
                    });
                } else {
                    CallIntent(main, start, st_nm);
                }
            } else {
                CallIntent(main, start, st_nm);
            }

        } else {

            // When offline it skips ads and still opens the target, with no message shown.
            CallIntent(main, start, st_nm);

        }
    }
    /**
     * No FLAG_ACTIVITY_NEW_TASK is added, so this relies on context being an Activity, as the
     * casts in loadadmobads already require.
     */
    public void CallIntent(Context context, Class<?> activityClass,String stateName) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("CO_NAME", co_nm);
        intent.putExtra("STATE_NAME", stateName);
        context.startActivity(intent);
    }
    /**
     * Registers only the media, headline, body and call-to-action views, which are the ones
     * populateNativeAdView fills here.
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
        }
    }
}
