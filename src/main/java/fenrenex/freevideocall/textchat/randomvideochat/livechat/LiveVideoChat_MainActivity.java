/*
 * The main menu of the chat feature: a native ad area with a GIF placeholder, buttons for group,
 * one-to-one, country and settings screens, and a disconnect button. Every menu tap goes through
 * loadadmobads, which may show an AdMob interstitial, then fall back to a Facebook one, before
 * Constant.CallIntent opens the chosen screen. If the activity starts offline, it registers a
 * receiver that loads the native ad once connectivity returns, and onDestroy unregisters it. An
 * intent carrying "groupChannelUrl" is forwarded to GroupChannelActivity, both on creation and on
 * onNewIntent.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.SendBirdPushHelper;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.groupchannel.GroupChannelActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.groupchannel.SH_OnetoOneActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.utils.PreferenceUtils;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.utils.PushUtils;

public class LiveVideoChat_MainActivity extends AppCompatActivity {

    /**
     * Set only when the activity was created offline, so it stays null otherwise and onDestroy
     * skips unregistering.
     */
    private NetworkChangeReceiver brd;
    /**
     * Set true on the receiver's first delivery and back to false once the device is found online.
     */
    private boolean check = false;
    private Button buttonOk;
    private RelativeLayout nativelay;
    ImageView img_setting;
    private ImageView nativeprocess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView; a request after the
        // content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();

        setContentView(R.layout.livechat_activity_main);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        nativeprocess = findViewById(R.id.nativeprocess);
        // The animated GIF fills the native ad slot as a loading indicator; the same view is
        // passed to Constant.loadNativeAds with the ad container.
        Glide.with(LiveVideoChat_MainActivity.this).asGif().load(R.drawable.bignativeanim).into(nativeprocess);
        nativelay = findViewById(R.id.nativelay);

        img_setting = findViewById(R.id.img_setting);
        // Each menu entry passes only its target class to loadadmobads, so the ad-or-navigate
        // decision lives in one place.
        findViewById(R.id.linear_layout_group_channels).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadadmobads(GroupChannelActivity.class);
            }
        });

        findViewById(R.id.linear_onetone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadadmobads(SH_OnetoOneActivity.class);

            }
        });

        findViewById(R.id.linear_layout_open_channels).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadadmobads(SH_CountryActivity.class);

            }
        });

        findViewById(R.id.button_disconnect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disconnect();
            }
        });

        img_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadadmobads(SettingsActivity.class);
            }
        });

        // The template takes the app version first and the SendBird SDK version second, e.g.
        // "3.0.40" and the value from getSDKVersion.
        String appVersion = "3.0.40";
        String sdkVersion = SendBird.getSDKVersion();
        String versionTemplate = getResources().getString(R.string.all_app_version);
        String formattedText = String.format(versionTemplate, appVersion, sdkVersion);
        ((TextView) findViewById(R.id.text_main_versions)).setText(formattedText);

        // Covers launches where this activity is newly created; onNewIntent covers launches that
        // reuse an existing instance.
        checkExtra();
        // The receiver is registered only when the activity starts offline; when it starts online,
        // onResume loads the native ad instead.
        if (!Constant.isOnline(this)) {
            brodCarst(this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the first intent, and checkExtra would
        // miss the new channel URL.
        setIntent(intent);
        checkExtra();
    }

    /**
     * Opens the group channel screen on top of this one, passing the same URL along; the menu
     * stays underneath in the back stack.
     */
    private void checkExtra() {
        if (getIntent().hasExtra("groupChannelUrl")) {
            String groupChannelUrl = getIntent().getStringExtra("groupChannelUrl");
            Intent intent = new Intent(LiveVideoChat_MainActivity.this, GroupChannelActivity.class);
            intent.putExtra("groupChannelUrl", groupChannelUrl);
            startActivity(intent);
        }
    }

    /**
     * The order is: unregister push, then log out, then clear the connected flag and open login.
     * If unregistering fails, onError shows the error, and the user stays connected on this screen.
     */
    private void disconnect() {
        // The push token and active flag passed to onComplete are ignored; any completed
        // unregistration goes on to log out.
        PushUtils.unregisterPushHandler(new SendBirdPushHelper.OnPushRequestCompleteListener() {
            @Override
            public void onComplete(boolean isActive, String token) {
                ConnectionManager.logout(new SendBird.DisconnectHandler() {
                    @Override
                    public void onDisconnected() {
                        // The connected flag is cleared before opening login, and finish removes
                        // this menu so Back does not return to it.
                        PreferenceUtils.setConnected(false);
                        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }
            @Override
            public void onError(SendBirdException e) {
                Toast.makeText(LiveVideoChat_MainActivity.this, "" + e.getCode() + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On every resume with ads active, the interstitial flag is cleared and a fresh native ad
        // is requested; offline, the placeholder is hidden.
        if (Constant.isOnline(this)) {
            nativeprocess.setVisibility(View.VISIBLE);
            if (Livechat_Const.is_Ads_Active) {
                Livechat_Const.isintertial_loaded = false;
                Constant.loadNativeAds(this, nativelay, nativeprocess);
            }
        } else {
            nativeprocess.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brd != null) {
            unregisterReceiver(brd);
        }
    }

    /**
     * Listens for both Wi-Fi state and general connectivity changes, so one network change can
     * deliver more than one broadcast. An exception during registration is swallowed.
     */
    public void brodCarst(Context context) {
        try {
            brd = new NetworkChangeReceiver();
            IntentFilter intf = new IntentFilter();
            intf.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intf.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(brd, intf);
        } catch (Exception e) {
        }
    }

    // Loads the native ad once connectivity comes back.
    public class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * True only until the first delivery, which is when the receiver first sets check.
         */
        boolean isFirstReceive = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {

            if (isFirstReceive) {
                isFirstReceive = false;
                check = true;
            }

            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobile = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            // "Available" does not mean connected, so Constant.isOnline is checked as well before
            // any ad is requested.
            if ((wifi != null && wifi.isAvailable()) || (mobile != null && mobile.isAvailable())) {

                if (Constant.isOnline(context)) {
                    check = false;
                    // Loads only while no big native ad is held, so repeated broadcasts after a
                    // successful load do not request another one.
                    if (Constant.GoogleNativeBig == null) {
                        Constant.loadNativeAds(LiveVideoChat_MainActivity.this, nativelay, nativeprocess);
                    }
                }
            }
        }
    }

    /**
     * Three outcomes: offline shows a dialog that closes the app, ads switched off opens the
     * target at once, and ads active loads an AdMob interstitial behind a dialog that cannot be
     * cancelled. Only the listener callbacks dismiss that dialog and navigate.
     */
    public void loadadmobads(Class<?> cls_name) {
        if (Constant.isOnline(LiveVideoChat_MainActivity.this)) {
            if (Livechat_Const.is_Ads_Active) {
                final Dialog dialog = new Dialog(this);
                dialog.setContentView(LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null));
                dialog.setCancelable(false);
                dialog.show();
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // A new interstitial is created and loaded on each tap, so nothing loaded earlier
                // is reused.
                final InterstitialAd mInterstitialAd = new InterstitialAd(this);
                mInterstitialAd.setAdUnitId(Livechat_Const.ADMOB_INTRESTITIAL_AD_PUB_ID3);
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitialAd.loadAd(adRequest);
                mInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        Log.e("aaaa", "onAdLoaded: ");
                        dialog.dismiss();

                        // An ad that arrives while the activity is stopped is not shown, and the
                        // target opens with no ad.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            // The flag stays true while the ad is on screen; onAdClosed and
                            // onResume set it back to false.
                            Livechat_Const.isintertial_loaded = true;
                            mInterstitialAd.show();
                        } else {
                            Constant.CallIntent(LiveVideoChat_MainActivity.this, cls_name);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        super.onAdFailedToLoad(adError);
                        dialog.dismiss();

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The Facebook fallback runs only once start_fb has reached
                                // FBAdshowsec. For example, with FBAdshowsec 3 and start_fb 2, a
                                // failed AdMob load opens the target directly with no second ad.
                                if (Livechat_Const.start_fb >= Livechat_Const.FBAdshowsec) {
                                    fbinterestial(cls_name);
                                } else {
                                    Constant.CallIntent(LiveVideoChat_MainActivity.this, cls_name);
                                }
                            }
                        });
                    }

                    @Override
                    public void onAdOpened() {

                    }

                    @Override
                    public void onAdClosed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Livechat_Const.isintertial_loaded = false;
                                // The target opens only after the ad is closed, and start_admob
                                // restarts from 0 at that point.
                                Livechat_Const.start_admob = 0;
                                Constant.CallIntent(LiveVideoChat_MainActivity.this, cls_name);
                            }
                        });
                    }

                    @Override
                    public void onAdLeftApplication() {

                    }

                    @Override
                    public void onAdClicked() {

                    }
                });
            } else {
                Constant.CallIntent(LiveVideoChat_MainActivity.this, cls_name);
            }
        } else {
            // The offline dialog's only button calls finishAffinity, which closes every activity
            // in this task. Touching outside does not dismiss it, but the dialog keeps its default
            // cancelable setting.
            AlertDialog.Builder builder = new AlertDialog.Builder(LiveVideoChat_MainActivity.this);
            View viewInflated = LayoutInflater.from(getApplicationContext())
                    .inflate(R.layout.customview, findViewById(android.R.id.content), false);
            builder.setView(viewInflated);
            buttonOk = viewInflated.findViewById(R.id.buttonOk);
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAffinity();
                }
            });
            final AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * Follows the AdMob flow with a Facebook interstitial: a blocking dialog while loading, and
     * navigation on error, on a skipped show, or on dismissal. Unlike the AdMob path, it never
     * sets isintertial_loaded.
     */
    public void fbinterestial(Class<?> cls_name) {
        final Dialog dialog = new Dialog(LiveVideoChat_MainActivity.this);
        dialog.setContentView(LayoutInflater.from(LiveVideoChat_MainActivity.this).inflate(R.layout.ad_load_dialog, null));
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(LiveVideoChat_MainActivity.this, Livechat_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                dialog.dismiss();
                // A failed Facebook load is the last fallback, so the user goes straight to the
                // target.
                Constant.CallIntent(LiveVideoChat_MainActivity.this, cls_name);

            }

            @Override
            public void onAdLoaded(Ad ad) {
                dialog.dismiss();
                // As with AdMob, a stopped activity drops the loaded ad and opens the target.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    interstitialAd.show();
                } else {
                    Constant.CallIntent(LiveVideoChat_MainActivity.this, cls_name);
                }

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Resetting the counter means the next AdMob failure skips Facebook until start_fb
                // climbs back to FBAdshowsec.
                Livechat_Const.start_fb = 0;
                Constant.CallIntent(LiveVideoChat_MainActivity.this, cls_name);

            }
        }).build());
    }
}
