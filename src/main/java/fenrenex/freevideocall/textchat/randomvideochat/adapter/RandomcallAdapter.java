/*
 * Backs a RecyclerView from two parallel lists in which personNames may hold UnifiedNativeAd
 * objects among the room labels; element type picks the layout, and rows show the label with "
 * Girls" appended. A row tap advances the shared Livechat_Const.btn_click counter, stores the room
 * name and image in shared preferences, and calls loadadmobads. That method decides, from
 * connectivity, the ads flag and the shared counters, whether to open ConnectingRandomcall
 * directly or first show an AdMob interstitial, with a Facebook interstitial as the fallback when
 * AdMob fails. Each ad path calls navigateScreenextra once the ad closes or fails.
 */
package fenrenex.freevideocall.textchat.randomvideochat.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.RandomVideocall.ConnectingRandomcall;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import java.util.ArrayList;
import java.util.Random;

public class RandomcallAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cast to Activity inside the AdMob callbacks, so it must be an Activity whenever an ad is
     * loaded.
     */
    Context context;
    /**
     * Set in onCreateViewHolder; the row click handler reads it later.
     */
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;
    /**
     * Parallel lists by position: personNames sets the count and view type, and personImages holds
     * int drawable ids for row positions.
     */
    ArrayList personNames,personImages;
    /**
     * Replaced each time an ad load begins; the callbacks dismiss the current value.
     */
    private Dialog dialog;
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    /**
     * Keeps the caller's list references, so the two lists must stay aligned by position.
     */
    public RandomcallAdapter(Context context, ArrayList personNames, ArrayList personImages) {
        this.context = context;
        this.personNames = personNames;
        this.personImages = personImages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // Fetched again on each holder creation. Ad entries use google_native; any other type
        // falls back to randomcall_row_layout.
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES,Context.MODE_PRIVATE);
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View nativeAdLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.google_native, parent, false);
                return new UnifiedNativeAdViewHolder(nativeAdLayoutView);
            case MENU_ITEM_VIEW_TYPE:
            default:
                View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.randomcall_row_layout, parent, false);
                return new MyViewHolder(menuItemLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                // Safe cast: getItemViewType returns the ad type only for UnifiedNativeAd
                // elements.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) personNames.get(position);
                populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                break;
            case MENU_ITEM_VIEW_TYPE:
            default:
        final MyViewHolder myholder=(MyViewHolder)holder;
        // The number is regenerated on every bind, so the same row can show a different value
        // after scrolling; 0–3999 is zero-padded to four digits, e.g. 42 becomes "0042".
        Random rnd = new Random();
        int num = rnd.nextInt(4000);
        String random = String.format("%04d", num);
        myholder.randomnum.setText(random);
        myholder.name.setText(personNames.get(position).toString()+" Girls");
        // The unboxing cast fails unless this element is an Integer.
        myholder.image.setImageResource((int)personImages.get(position));
        // Only the whole row is clickable here; there is no separate action view.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cycles btn_click through 0, 1, 2, 3 and back to 0. Reaching 3 makes loadadmobads
                // take the ad branch on that tap.
                if (Livechat_Const.btn_click >= 3){
                    Livechat_Const.btn_click=0;
                } else {
                    Livechat_Const.btn_click++;
                }
                // commit() stores both keys synchronously before the ad or navigation flow starts;
                // the image id is stored as a decimal string.
                sharedpreferences.edit().putString("callroom",personNames.get(position).toString()).commit();
                sharedpreferences.edit().putString("callroomimg",personImages.get(position).toString()).commit();
                loadadmobads(ConnectingRandomcall.class,personNames.get(position).toString(),personImages.get(position).toString());
            }
        });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count follows personNames, so personImages must cover every row position.
        return personNames.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Element type alone decides the layout: anything that is not a UnifiedNativeAd is treated
        // as a row.
        Object recyclerViewItem = personNames.get(position);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Fills the registered text views from the ad, which requires the headline and body views to
     * be TextViews and the call-to-action view a Button. setNativeAd then hands the view to the
     * SDK.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        nativeAd.getIcon();
        adView.setNativeAd(nativeAd);
    }

    /**
     * Binds the layout's asset views to the UnifiedNativeAdView once per holder.
     */
    public class UnifiedNativeAdViewHolder extends RecyclerView.ViewHolder {

        private UnifiedNativeAdView adView;

        public UnifiedNativeAdView getAdView() {
            return adView;
        }

        UnifiedNativeAdViewHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.ad_view);

            // Set the media view.
            adView.setMediaView(adView.findViewById(R.id.ad_media));

            // Set other ad assets.
            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
            adView.setBodyView(adView.findViewById(R.id.ad_body));
            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        }
    }
    /**
     * Caches the row's name, number and image views so each bind skips lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name,randomnum;
        ImageView image;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            randomnum=itemView.findViewById(R.id.randomnum);
            image=itemView.findViewById(R.id.image);
        }
    }

    /**
     * Offline shows a toast with no navigation; with ads off it navigates directly. An ad is
     * skipped only while start_admob < Adshowsec and btn_click < 3; e.g. start_admob at or above
     * Adshowsec forces the interstitial even when btn_click is 0.
     */
    public void loadadmobads(final Class<?> navactivity, final String callroom, final String callroomimg) {
        if (Constant.isOnline(context)) {
            if (Livechat_Const.is_Ads_Active) {
                if (Livechat_Const.start_admob < Livechat_Const.Adshowsec && Livechat_Const.btn_click < 3) {
                    navigateScreenextra(context, navactivity,  callroom,  callroomimg);
                } else {
                    // A non-cancelable loading dialog stays up until a load callback dismisses it.
                    dialog = new Dialog(context);
                    View lay = LayoutInflater.from(context).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(lay);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    final InterstitialAd mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.setAdUnitId(Livechat_Const.ADMOB_INTRESTITIAL_AD_PUB_ID3);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            // The dialog is dismissed before the loaded interstitial is shown.
                            dialog.dismiss();
                            Livechat_Const.isintertial_loaded = true;
                            mInterstitialAd.show();
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            dialog.dismiss();
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    // When AdMob fails, the Facebook interstitial is tried only if
                                    // start_fb has reached FBAdshowsec; otherwise the call screen
                                    // opens directly.
                                    if (Livechat_Const.start_fb >= Livechat_Const.FBAdshowsec) {
                                        fbinterestial(context,navactivity,  callroom,  callroomimg);
                                    } else {
                                        navigateScreenextra(context, navactivity,  callroom,  callroomimg);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdClosed() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    Livechat_Const.isintertial_loaded = false;
                                    // Resetting start_admob means later taps skip the ad until
                                    // either counter condition fails again.
                                    Livechat_Const.start_admob = 0;
                                    navigateScreenextra(context, navactivity,  callroom,  callroomimg);
                                }
                            });
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdLeftApplication() {
                        }
                    });
                }
            } else {
                navigateScreenextra(context, navactivity, callroom, callroomimg);
            }
        } else {
            Toast.makeText(context, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Static helper: it passes the room name and image as extras, and setFlags replaces all flags
     * with FLAG_ACTIVITY_CLEAR_TOP, clearing the activities above the target if it is already in
     * the task.
     */
    public static void navigateScreenextra(Context context, Class<?> navactivity, String callroom, String callroomimg) {
        Intent newActivity = new Intent(context, navactivity);
        newActivity.putExtra("callroom", callroom);
        newActivity.putExtra("callroomimg", callroomimg);
        newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(newActivity);
    }
    /**
     * Its context parameter shadows the field. It shows a new loading dialog and then a Facebook
     * interstitial once loaded; dismissal resets start_fb and navigates, while an error navigates
     * without resetting the counter.
     */
    public void fbinterestial(final Context context, final Class<?> navactivity, final String callroom, final String callroomimg){
        dialog = new Dialog(context);
        View lay = LayoutInflater.from(context).inflate(R.layout.ad_load_dialog, null);
        dialog.setContentView(lay);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(context, Livechat_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                dialog.dismiss();
                Livechat_Const.start_fb = 0;
                navigateScreenextra(context, navactivity,  callroom,  callroomimg);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                navigateScreenextra(context, navactivity,  callroom,  callroomimg);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }
}
