/*
 * Drives a RecyclerView from parallel lists in which personNames may hold UnifiedNativeAd objects
 * mixed in with row labels; getItemViewType checks each element's type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills it. Tapping a row advances the shared
 * Livechat_Const.btn_click counter, saves the chosen room name and image to shared preferences,
 * and calls loadadmobads. That method either opens ConnectingLivecall at once or first shows an
 * AdMob interstitial, falling back to a Facebook interstitial when AdMob fails and start_fb has
 * reached FBAdshowsec. The ad paths call navigateScreenextra with the same room extras once the ad
 * closes or fails, so the call screen still opens.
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
import android.widget.RelativeLayout;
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

import fenrenex.freevideocall.textchat.randomvideochat.LiveVideocall.ConnectingLivecall;
import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import java.util.ArrayList;
import java.util.Random;

public class LivecallAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for preferences, dialogs, ad objects and starting activities; the AdMob callbacks cast
     * it to Activity, so it must be an Activity whenever the ad branch runs.
     */
    Context context;
    /**
     * Assigned in onCreateViewHolder, not in the constructor; the click listeners rely on a holder
     * having been created before they fire.
     */
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs" ;
    int POS;
    /**
     * Parallel lists indexed by adapter position: personNames sets the item count and view type,
     * and names and personImages are read only for row positions. personImages elements are
     * unboxed to int drawable resource ids.
     */
    ArrayList names,personNames,personImages;
    /**
     * Shared by loadadmobads and fbinterestial and replaced on every ad load; the callbacks
     * dismiss whichever dialog the field holds at that moment.
     */
    private Dialog dialog;
    /**
     * View-type codes returned by getItemViewType and switched on in create and bind.
     */
    private static final int MENU_ITEM_VIEW_TYPE = 0;
    private static final int UNIFIED_NATIVE_AD_VIEW_TYPE = 1;

    /**
     * Stores the caller's list references directly, so the caller must keep the three lists
     * aligned by position.
     */
    public LivecallAdapter(Context context, ArrayList names, ArrayList personNames, ArrayList personImages) {
        this.context = context;
        this.names=names;
        this.personNames = personNames;
        this.personImages = personImages;
    }

    /**
     * Fetches the preferences again on every call. UNIFIED_NATIVE_AD_VIEW_TYPE inflates
     * google_ad_native; any other value falls through to the normal row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                View nativeAdLayoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.google_ad_native, parent, false);
                return new UnifiedNativeAdViewHolder(nativeAdLayoutView);
            case MENU_ITEM_VIEW_TYPE:
            default:
                View menuItemLayoutView = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.rowlayout, parent, false);
                return new MyViewHolder(menuItemLayoutView);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        int viewType = getItemViewType(position);
        switch (viewType) {
            case UNIFIED_NATIVE_AD_VIEW_TYPE:
                // The cast holds because getItemViewType returns the ad type only when this
                // element is a UnifiedNativeAd.
                UnifiedNativeAd nativeAd = (UnifiedNativeAd) personNames.get(position);
                populateNativeAdView(nativeAd, ((UnifiedNativeAdViewHolder) holder).getAdView());
                break;
            case MENU_ITEM_VIEW_TYPE:
            default:
                MyViewHolder myholder=(MyViewHolder)holder;
                // A new Random on each bind means the number changes whenever the row is rebound,
                // for example after scrolling. nextInt(4000) gives 0–3999, and %04d pads it, so 7
                // is shown as "0007".
                Random rnd = new Random();
                int num = rnd.nextInt(4000);
                String random = String.format("%04d", num);
                myholder.randomnum.setText(random);
                myholder.name.setText(personNames.get(position).toString());
                myholder.name2.setText(names.get(position).toString());
                // Throws if the element at this position is not an Integer, because of the
                // unboxing cast.
                myholder.image.setImageResource((int)personImages.get(position));
                // The action view and the whole row get identical handlers, so a tap on either one
                // runs the same flow.
                myholder.action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // btn_click cycles 0→1→2→3→0. Moving it from 2 to 3 makes btn_click < 3
                        // false in loadadmobads, which forces the ad branch on that tap.
                        if (Livechat_Const.btn_click >= 3){
                            Livechat_Const.btn_click=0;
                        } else {
                            Livechat_Const.btn_click++;
                        }
                        POS=position;
                        // commit() writes synchronously, so both keys are stored before any
                        // navigation starts. The image id is stored as its decimal string.
                        sharedpreferences.edit().putString("callroom",personNames.get(position).toString()).commit();
                        sharedpreferences.edit().putString("callroomimg",personImages.get(position).toString()).commit();
                        loadadmobads(ConnectingLivecall.class,personNames.get(position).toString(),personImages.get(position).toString());
                    }
                });
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (Livechat_Const.btn_click >= 3){
                            Livechat_Const.btn_click=0;
                        } else {
                            Livechat_Const.btn_click++;
                        }
                        POS=position;
                        sharedpreferences.edit().putString("callroom",personNames.get(position).toString()).commit();
                        sharedpreferences.edit().putString("callroomimg",personImages.get(position).toString()).commit();
                        loadadmobads(ConnectingLivecall.class,personNames.get(position).toString(),personImages.get(position).toString());
                    }
                });
                break;
        }
    }


    @Override
    public int getItemCount() {
        // The count comes from personNames alone, so names and personImages must be at least as
        // long at every row position.
        return personNames.size();
    }
    /**
     * Copies headline, body and call-to-action text into the views the holder registered; the
     * casts require those layout views to be TextView and Button. setNativeAd runs last and hands
     * the filled view to the SDK.
     */
    private void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        nativeAd.getIcon();
        adView.setNativeAd(nativeAd);
    }

    @Override
    public int getItemViewType(int position) {
        Object recyclerViewItem = personNames.get(position);
       Log.d("DNP",""+recyclerViewItem);
        if (recyclerViewItem instanceof UnifiedNativeAd) {
            return UNIFIED_NATIVE_AD_VIEW_TYPE;
        }
        return MENU_ITEM_VIEW_TYPE;
    }

    /**
     * Registers the media, headline, body and call-to-action views with the UnifiedNativeAdView
     * once, at creation, so binding only has to set text.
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
     * Caches the row's views once per holder so each bind avoids repeated findViewById lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name,name2,randomnum,action;
        RelativeLayout loader;
        ImageView image;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.name);
            name2=itemView.findViewById(R.id.name2);
            action=itemView.findViewById(R.id.action);
            randomnum=itemView.findViewById(R.id.randomnum);
            image=itemView.findViewById(R.id.image);
            loader=itemView.findViewById(R.id.rvloader);
        }
    }
    /**
     * Offline: shows a toast and does not navigate. Ads disabled: navigates at once. Otherwise it
     * skips the ad only while start_admob < Adshowsec and btn_click < 3; e.g. with btn_click at 3,
     * an interstitial loads even if start_admob is low.
     */
    public void loadadmobads(final Class<?> navactivity, final String callroom, final String callroomimg) {
        if (Constant.isOnline(context)) {
            if (Livechat_Const.is_Ads_Active) {
                if (Livechat_Const.start_admob < Livechat_Const.Adshowsec && Livechat_Const.btn_click < 3) {
                    navigateScreenextra(context, navactivity,callroom,callroomimg);
                } else {
                    // A non-cancelable dialog blocks input until a load callback dismisses it.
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
                            // The loading dialog is dismissed before the interstitial is shown
                            // over the screen.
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
                                    // After an AdMob failure, the Facebook interstitial is tried
                                    // only once start_fb has reached FBAdshowsec; below that, the
                                    // call screen opens without an ad.
                                    if (Livechat_Const.start_fb >= Livechat_Const.FBAdshowsec) {
                                        fbinterestial(context,navactivity,callroom,callroomimg);
                                    } else {
                                        navigateScreenextra(context, navactivity,callroom,callroomimg);
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdClosed() {
                            ((Activity) context).runOnUiThread(new Runnable() {
                                public void run() {
                                    Livechat_Const.isintertial_loaded = false;
                                    // Resetting start_admob means the next tap skips the ad unless
                                    // btn_click has reached 3.
                                    Livechat_Const.start_admob = 0;
                                    navigateScreenextra(context, navactivity,callroom,callroomimg);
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
                navigateScreenextra(context, navactivity,callroom,callroomimg);
            }
        } else {
            Toast.makeText(context, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Takes its own context parameter, which shadows the field. It shows a fresh loading dialog
     * and loads a Facebook interstitial that is shown on load. Dismissal resets start_fb and
     * navigates; an error only dismisses the dialog and navigates.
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
              navigateScreenextra(context, navactivity,callroom,callroomimg);
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                dialog.dismiss();
                navigateScreenextra(context, navactivity,callroom,callroomimg);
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
    /**
     * Static and free of adapter state, so both ad paths can call it. setFlags replaces any
     * existing flags with FLAG_ACTIVITY_CLEAR_TOP, which finishes the activities above the target
     * if it is already in the task.
     */
    public static void navigateScreenextra(Context context, Class<?> navactivity, String callroom, String callroomimg) {
        Intent newActivity = new Intent(context, navactivity);
        newActivity.putExtra("callroom", callroom);
        newActivity.putExtra("callroomimg", callroomimg);
        newActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(newActivity);
    }
}
