/*
 * Full-screen menu of country groups that requests two small native ads on each resume. A tap on a
 * group may show an interstitial before opening SP_CategoryActivity with the chosen country.
 * onCreate binds the views and wires four group views to loadadmobads, each with a fixed country
 * string. loadadmobads shares start_admob and isintertial_loaded with the rest of the app through
 * Livechat_Const. Each of its paths leads to callIntent, either directly or once the ad closes or
 * fails to load.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

public class SP_GroupActivity extends AppCompatActivity {
    LinearLayout group1,group2,group3,group4,group5;
    RelativeLayout native1,native2;
    Context mContext;
    private ImageView nativeprocess,nativeprocess1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request has to come before setContentView, and the order of these calls
        // keeps that rule.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.sp_activity_group);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        nativeprocess = findViewById(R.id.nativeprocess);
        nativeprocess1 = findViewById(R.id.nativeprocess1);
        // Both GIF spinners start here. In onResume they are handed to
        // Constant.loadNativeAds_small along with the ad containers native1 and native2.
        Glide.with(this).asGif().load(R.drawable.smallnativeanim).into(nativeprocess);
        Glide.with(this).asGif().load(R.drawable.smallnativeanim).into(nativeprocess1);

        // loadadmobads builds its dialog and ad from mContext. Setting it in onCreate, before any
        // click can arrive, keeps it non-null there.
        mContext = this;

        group1 = findViewById(R.id.group1);
        group2 = findViewById(R.id.group2);
        group3 = findViewById(R.id.group3);
        group4 = findViewById(R.id.group4);
        group5 = findViewById(R.id.group5);

        native1 = findViewById(R.id.native1);
        native2 = findViewById(R.id.native2);




        // Each group passes a fixed country string, which ends up in the COUNTRY_NAME extra of the
        // category screen.
        group1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadadmobads("India");

            }
        });

        group3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadadmobads("Pakistan");
            }
        });
        group4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadadmobads("United Arab Emirates");

            }
        });
        group5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadadmobads("United State");
            }
        });
        group2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });



    }

    /**
     * SP_CategoryActivity must read the country under the exact key COUNTRY_NAME. No flags are
     * set, so the category screen stacks on top of this one.
     */
    private void callIntent(String name) {

        Intent i;
        i = new Intent(SP_GroupActivity.this, SP_CategoryActivity.class);


        i.putExtra("COUNTRY_NAME", name);

        startActivity(i);
    }

    /**
     * Runs on every return to this screen, so both native ads are requested afresh each time.
     * isintertial_loaded is also reset to false whenever ads are active.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (Constant.isOnline(this)) {

            nativeprocess.setVisibility(View.VISIBLE);
            if (Livechat_Const.is_Ads_Active) {
                Livechat_Const.isintertial_loaded = false;
                Constant.loadNativeAds_small(SP_GroupActivity.this, native1, nativeprocess);
                Constant.loadNativeAds_small(SP_GroupActivity.this, native2, nativeprocess1);
            }

        } else {
            // Offline, no native ad is requested and the first spinner is hidden.
            nativeprocess.setVisibility(View.GONE);
        }
    }


    /**
     * Here only start_admob reaching Adshowsec triggers the interstitial; btn_click is not
     * consulted. Being offline still opens the category screen instead of showing a toast.
     */
    public void loadadmobads(String Country) {
        if (Constant.isOnline(mContext)) {
            if (Livechat_Const.is_Ads_Active) {
                if (Livechat_Const.start_admob >= Livechat_Const.Adshowsec) {

                    // A non-cancelable, transparent-backed dialog covers the load. Only onAdLoaded
                    // or onAdFailedToLoad dismisses it.
                    final Dialog dialog = new Dialog(mContext);
                    dialog.setContentView(LayoutInflater.from(mContext).inflate(R.layout.ad_load_dialog, null));
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                    final InterstitialAd mInterstitialAd = new InterstitialAd(mContext);
                    mInterstitialAd.setAdUnitId(Livechat_Const.ADMOB_INTRESTITIAL_AD_PUB_ID3);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new AdListener() {

                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            // The ad is shown only while this activity is at least STARTED, so it
                            // never appears over a backgrounded screen; then the tap opens the
                            // category screen with no ad.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                Livechat_Const.isintertial_loaded = true;
                                mInterstitialAd.show();
                            } else {
                                callIntent(Country);
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            // A failed load still leads to the category screen, so the tap always
                            // navigates.
                            super.onAdFailedToLoad(adError);
                            dialog.dismiss();
                            runOnUiThread(new Runnable() {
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
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Livechat_Const.isintertial_loaded = false;
                                    // Restarts the start_admob count, so no new interstitial
                                    // appears until it reaches Adshowsec again.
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

            // With no connection the ad step is skipped and navigation goes ahead anyway.
            callIntent(Country);

        }
    }
}
