/*
 * Static helpers for starting screens, checking connectivity and showing an AdMob unified native
 * ad inside a caller's RelativeLayout. loadNativeAds and loadNativeAds_small either reuse the ad
 * cached in GoogleNativeBig or request a new one. They then inflate the large or small layout,
 * bind the ad through ShowNative or ShowNative_small, and swap the inflated view into the
 * container. Both loaders share the single GoogleNativeBig cache, so an ad fetched for one layout
 * is shown by the other too. A click or a failed load clears the cache, and a click also sets
 * Livechat_Const.isintertial_loaded and requests a fresh ad into the same container.
 */
package fenrenex.freevideocall.textchat.randomvideochat.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import fenrenex.freevideocall.textchat.randomvideochat.R;

import java.util.List;

public class Constant {
    /**
     * Read once when Constant is initialised, so later changes to
     * Livechat_Const.ADMOB_NATIVE_PUB_ID1 do not reach this field.
     */
    public static String Google_Native = Livechat_Const.ADMOB_NATIVE_PUB_ID1;
    /**
     * Last loaded native ad, shared by both loaders and reused until a click or a failed load sets
     * it back to null; null means the next load call issues a new request.
     */
    public static UnifiedNativeAd GoogleNativeBig;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP means that if aclass is already in the task, the activities above it
     * are finished and it comes to the front instead of a second copy being stacked.
     */
    public static void CallIntent(Context context, Class<?> aclass) {
        Intent intent = new Intent(context, aclass);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Returns true only when the system reports an active network that is connected or connecting;
     * with no active network getActiveNetworkInfo gives null and the result is false.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Shows the large native layout in relative_BigNative, with progressBar visible until
     * ShowNative hides it once an ad is bound. The container is emptied first, so the old ad view
     * disappears while a new one loads.
     */
    public static void loadNativeAds(Activity activity, RelativeLayout relative_BigNative, ImageView progressBar) {
        relative_BigNative.removeAllViews();
        progressBar.setVisibility(View.VISIBLE);
        if (GoogleNativeBig == null) {
            // The ad is bound inside this callback, so the container stays empty until the request
            // succeeds; the activity and views captured here are used whenever the callback
            // arrives.
            AdLoader.Builder builder = new AdLoader.Builder(activity, Google_Native).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    Log.e("aaaaads.....", "Loading: ");
                    GoogleNativeBig = unifiedNativeAd;
                    View view1 = activity.getLayoutInflater().
                            inflate(R.layout.google_native, null);
                    UnifiedNativeAdView adView = view1.findViewById(R.id.ad_view);
                    Constant.ShowNative(activity, GoogleNativeBig, adView, progressBar);
                    // Clearing again right before addView leaves exactly one ad view in the
                    // container, even if more than one load has completed.
                    relative_BigNative.removeAllViews();
                    relative_BigNative.addView(view1);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    GoogleNativeBig = null;
                    Log.e("aaaaads.....", "onAdFailedToLoad: " + adError);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Livechat_Const.isintertial_loaded = true;
                    GoogleNativeBig = null;
                    Constant.loadNativeAds(activity, relative_BigNative, progressBar);
                    Log.e("aaaaads.....", "onAdClicked: ");

                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            Log.e("aaaaads.....", "Already Show...");
            View view1 = activity.getLayoutInflater().
                    inflate(R.layout.google_native, null);
            UnifiedNativeAdView adView = view1.findViewById(R.id.ad_view);
            Constant.ShowNative(activity, GoogleNativeBig, adView, progressBar);
            relative_BigNative.removeAllViews();
            relative_BigNative.addView(view1);
        }
    }

    /**
     * Same flow as loadNativeAds, but with the compact google_ad_native layout and
     * ShowNative_small; unlike the large variant, it does not make the loader image visible before
     * requesting.
     */
    public static void loadNativeAds_small(Activity activity, RelativeLayout relative_BigNative, ImageView smallnativeloader) {
        relative_BigNative.removeAllViews();

        if (GoogleNativeBig == null) {
            AdLoader.Builder builder = new AdLoader.Builder(activity, Google_Native).forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                    Log.e("aaaaads.....", "Loading: ");
                    GoogleNativeBig = unifiedNativeAd;
                    View view1 = activity.getLayoutInflater().
                            inflate(R.layout.google_ad_native, null);
                    UnifiedNativeAdView adView = view1.findViewById(R.id.ad_view);
                    Constant.ShowNative_small(activity, GoogleNativeBig, adView, smallnativeloader);
                    relative_BigNative.removeAllViews();
                    relative_BigNative.addView(view1);
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    super.onAdFailedToLoad(adError);
                    GoogleNativeBig = null;
                    Log.e("aaaaads.....", "onAdFailedToLoad: " + adError);
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                    Livechat_Const.isintertial_loaded = true;
                    GoogleNativeBig = null;
                    // Re-enters with GoogleNativeBig now null, so this call always takes the
                    // request branch.
                    Constant.loadNativeAds_small(activity, relative_BigNative, smallnativeloader);
                    Log.e("aaaaads.....", "onAdClicked: ");

                }
            });

            AdLoader adLoader = builder.build();
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            Log.e("aaaaads.....", "Already Show...");
            View view1 = activity.getLayoutInflater().
                    inflate(R.layout.google_ad_native, null);
            UnifiedNativeAdView adView = view1.findViewById(R.id.ad_view);
            Constant.ShowNative_small(activity, GoogleNativeBig, adView, smallnativeloader);
            relative_BigNative.removeAllViews();
            relative_BigNative.addView(view1);
        }
    }

    /**
     * Binds the ad's assets to the views inside adView. The media view is registered first; only
     * if adView then reports no media view does the fallback load the ad's first image into
     * imageView_icon and hide the media view.
     */
    public static void ShowNative(Activity activity, UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView, ImageView progressBar) {

        progressBar.setVisibility(View.GONE);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView imageView = adView.findViewById(R.id.imageView_icon);
        imageView.setVisibility(View.GONE);
        mediaView.setVisibility(View.VISIBLE);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {

        } else {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
            List<NativeAd.Image> images = unifiedNativeAd.getImages();
            // Any failure here, such as an empty image list, is swallowed and the image view stays
            // without a picture.
            try {
                Glide.with(activity).load(images.get(0).getDrawable()).into(imageView);
            } catch (Exception ignored) {
            }

            adView.setImageView(imageView);

            imageView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
        }
        TextView adNotificationView = adView.findViewById(R.id.ad_notification_view);
        TextView headLineView = adView.findViewById(R.id.ad_headline);
        TextView bodyTextView = adView.findViewById(R.id.ad_body);
        Button callToActionButton = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(headLineView);
        adView.setBodyView(bodyTextView);
        adView.setCallToActionView(callToActionButton);

        // Icon, price and store views are registered only in the large layout; ShowNative_small
        // leaves them out.
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStoreView(adView.findViewById(R.id.ad_store));

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        // A missing icon is removed with GONE, while a missing price or store uses INVISIBLE,
        // which keeps its space so the surrounding layout does not shift.
        if (unifiedNativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (unifiedNativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.getPrice());
        }


        if (unifiedNativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.getStore());
        }

        // Attached last, after every asset view is registered, so the ad view knows which child
        // views carry the ad's content.
        adView.setNativeAd(unifiedNativeAd);
    }

    /**
     * Compact variant of ShowNative with the same media fallback, binding only the headline, body
     * and call-to-action views.
     */
    public static void ShowNative_small(Activity activity, UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adView, ImageView progressBar) {

        progressBar.setVisibility(View.GONE);
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView imageView = adView.findViewById(R.id.imageView_icon);
        imageView.setVisibility(View.GONE);
        mediaView.setVisibility(View.VISIBLE);
        adView.setMediaView(mediaView);
        if (adView.getMediaView() != null) {

        } else {
            mediaView.setMediaContent(unifiedNativeAd.getMediaContent());
            List<NativeAd.Image> images = unifiedNativeAd.getImages();
            try {
                Glide.with(activity).load(images.get(0).getDrawable()).into(imageView);
            } catch (Exception ignored) {
            }

            adView.setImageView(imageView);

            imageView.setVisibility(View.VISIBLE);
            mediaView.setVisibility(View.GONE);
        }
        TextView adNotificationView = adView.findViewById(R.id.ad_notification_view);
        TextView headLineView = adView.findViewById(R.id.ad_headline);
        TextView bodyTextView = adView.findViewById(R.id.ad_body);
        Button callToActionButton = adView.findViewById(R.id.ad_call_to_action);

        adView.setHeadlineView(headLineView);
        adView.setBodyView(bodyTextView);
        adView.setCallToActionView(callToActionButton);

        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(unifiedNativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());

        adView.setNativeAd(unifiedNativeAd);
    }
}
