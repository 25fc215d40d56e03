/*
 * Runs a full-screen call screen that plays a remote video, given by the "url" extra, while the
 * device camera shows a self-preview that can be dragged around on top of it. Once the player
 * reports a video size, a handler loop flashes an online badge with a random name from a fixed
 * list. The hangup button, a tap on the badge and the end of the video all call loadadmobads.
 * Depending on shared counters, loadadmobads may show an AdMob interstitial, then a Facebook one
 * as a fallback, before onBackPressed restores audio and opens ConnectingRandomcall. The url is
 * stored in the saved state so a recreated screen plays the same video.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.wang.avi.AVLoadingIndicatorView;

import fenrenex.freevideocall.textchat.randomvideochat.RandomVideocall.ConnectingRandomcall;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Ads_SplashActivity;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class OnesignalCallingActivity extends AppCompatActivity {
    /**
     * Plays the remote video. Its prepared and completion listeners start the badge loop and the
     * exit path.
     */
    FullVideoScreen videoview;
    /**
     * The camera that is open now, or null when Camera.open failed. On each switch it is released
     * and replaced.
     */
    private Camera mCamera;
    /**
     * Preview view for mCamera. It is rebuilt with the new camera on each switch.
     */
    private CameraPreview mPreview;
    private boolean check = false;
    private RelativeLayout mainlayout;
    private LinearLayout bannerad;
    private ImageView cameraback;
    private ImageView mute;
    private ImageView hangup;
    private FrameLayout preview;
    private AVLoadingIndicatorView mProgressBar;
    private TextView name;
    private RelativeLayout online;
    /**
     * Receiver registered by brodCarst. It is null when none is registered, which lets the
     * unregister code run at most once.
     */
    private NetworkChangeReceiver brd;
    private DatabaseReference mFirebaseDatabase;
    ArrayList<Videoclass> allvideos;
    ArrayList<Videoclass> videos;
    private Dialog dialog;
    /**
     * Offset between the touch point and the preview's left and top margins. It is set on
     * ACTION_DOWN and used on each ACTION_MOVE so the view follows the finger without jumping.
     */
    private int xDelta;
    private int yDelta;
    /**
     * The runnable and handler are created only once the video size is known, so they stay null if
     * playback never gets that far. onDestroy checks for that case.
     */
    Runnable runnable;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onesignal_calling);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mFirebaseDatabase = FirebaseDatabase.getInstance().getReference("Fakevideo");
        videos = new ArrayList<Videoclass>();
        allvideos = new ArrayList<Videoclass>();
        checkCameraHardware(this);
        name = findViewById(R.id.name);
        bannerad=findViewById(R.id.bannerad);
        mainlayout = findViewById(R.id.mainlayout);
        cameraback = findViewById(R.id.cameraback);
        mute = findViewById(R.id.mute);
        hangup = findViewById(R.id.hangup);
        preview = findViewById(R.id.camera_preview);
        videoview = findViewById(R.id.videoview);
        online = findViewById(R.id.online);
        mProgressBar = findViewById(R.id.Progressbar1);

        // When ads are on, the shared banner from Ads_SplashActivity is moved into this screen. A
        // View can have only one parent, so it is detached from its previous container first.
        if (Livechat_Const.is_Ads_Active) {
            bannerad.removeAllViews();
            if (Ads_SplashActivity.adView.getParent() != null) {
                ((ViewGroup) Ads_SplashActivity.adView.getParent()).removeView(Ads_SplashActivity.adView);
            }
            bannerad.addView(Ads_SplashActivity.adView);
            Ads_SplashActivity.adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                }

                // On failure the second shared banner, adView1, takes the slot. It is detached
                // from any earlier parent in the same way.
                @Override
                public void onAdFailedToLoad(LoadAdError errorCode) {
                    // Code to be executed when an ad request fails.
                    bannerad.removeAllViews();
                    if (Ads_SplashActivity.adView1.getParent() != null) {
                        ((ViewGroup) Ads_SplashActivity.adView1.getParent()).removeView(Ads_SplashActivity.adView1);
                    }
                    bannerad.addView(Ads_SplashActivity.adView1);
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                // A click asks for a fresh banner load on the same view.
                @Override
                public void onAdClicked() {
                    // Code to be executed when the user clicks on an ad.
                    Ads_SplashActivity.adView.loadAd(new AdRequest.Builder().build());
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
        }
        // The "url" extra is read only on a fresh start; getExtras() must be non-null here. A
        // recreated screen gets it back from the saved state.
        if (savedInstanceState == null) {
            url = getIntent().getExtras().getString("url");
        } else {
            url = savedInstanceState.getString("url");
        }
        // The video source can only be set after url is resolved from the extras or the saved
        // state.
        videoview.setVideoURI(Uri.parse(url));

        // The spinner stays until the player reports a video size, not just until it is prepared.
        mProgressBar.setVisibility(View.VISIBLE);
        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mediaPlayer, int i, int i1) {
                        mProgressBar.setVisibility(View.GONE);
                        mediaPlayer.start();
                        // One Random and one handler are made per size-change callback. They are
                        // shared by every run of the badge loop.
                        final Random rand = new Random();
                        handler = new Handler();
                        // Reposts itself on the same handler, so after the first 3000 ms the badge
                        // blinks and a new random name appears every 3000 ms until onDestroy.
                        runnable = new Runnable() {
                            @Override
                            public void run() {
                                online.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);
                                online.startAnimation(animation);
                                // n is drawn from 0 to size minus one, so it always indexes the
                                // list. With the 19 names, n = 4 gives "Emma is Online".
                                int n = rand.nextInt(girlname.size());
                                for (int i = 0; i < girlname.size(); i++) {
                                    name.setText(girlname.get(n) + " is Online");
                                }
                                handler.postDelayed(runnable, 3000);
                            }
                        };
                        handler.postDelayed(runnable, 3000);
                    }
                });

            }
        });
        // When the video ends, the call takes the same ad-and-exit path as a hang-up.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                loadadmobads();
            }
        });


        // Tapping the online badge also leaves through the ad path.
        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadadmobads();
            }
        });
        //open camera
        mCamera = getCameraInstance(1);
        // Rotates the preview 90 degrees to match the portrait layout. A camera that can't be
        // opened leaves the preview empty.
        if (mCamera != null) {
            mCamera.setDisplayOrientation(90);
        }
        // The preview is created even when mCamera is null, so the container always holds one
        // preview view.
        mPreview = new CameraPreview(this, mCamera);
        preview.addView(mPreview);
        // The drag listener is on the container. Its layout params must be
        // RelativeLayout.LayoutParams or the cast in onTouch fails.
        preview.setOnTouchListener(onTouchListener());
        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                micState=1;
                // The audio mode is switched to MODE_IN_CALL before toggling. The toggle reads the
                // system mute state, not a stored flag, so it stays in step even if another path
                // changed it.
                AudioManager aManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
                aManager.setMode(AudioManager.MODE_IN_CALL);
                boolean isMicOff = aManager.isMicrophoneMute();
                if (!isMicOff) {
                    aManager.setMicrophoneMute(true);
                    // The icon shows the other action: a muted mic shows the unmute image, and an
                    // open mic shows the mute image.
                    mute.setImageResource(R.drawable.unmute);
                } else {
                    mute.setImageResource(R.drawable.mute);
                    aManager.setMicrophoneMute(false);
                }
            }
        });

        cameraback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The old camera is stopped and released before another id is opened. Camera.open
                // throws on a camera that is still held, and getCameraInstance turns that into
                // null.
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                }
                // Toggles between ids 1 and 0 and swaps the button icon to match.
                if (currentCameraId == 1) {
                    currentCameraId = 0;
                    cameraback.setImageResource(R.drawable.camerafront);
                } else {
                    currentCameraId = 1;
                    cameraback.setImageResource(R.drawable.cameraback);
                }
                mCamera = getCameraInstance(currentCameraId);
                if (mCamera != null) {
                    mCamera.setDisplayOrientation(90);
                }
                // The old preview is taken off its parent, and a new one is built for the new
                // camera and added back into the container.
                if (mPreview.getParent() != null) {
                    ((ViewGroup) mPreview.getParent()).removeView(mPreview);
                }
                if (mPreview != null) {
                    mPreview = null;
                    mPreview = new CameraPreview(OnesignalCallingActivity.this, mCamera);
                }
                preview.addView(mPreview);
            }
        });
        hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadadmobads();

            }
        });
        // The network receiver is registered only when the device starts offline.
        if (!Constant.isOnline(this)) {
            brodCarst(this);
        }
    }

    /**
     * Check if this device has a camera
     */
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }


    /**
     * A safe way to get an instance of the Camera object.
     */
    Camera camerscreen;
    int currentCameraId = 1;

    /**
     * Returns the opened camera or null and also stores it in camerscreen. Any exception from
     * Camera.open, such as an id that doesn't exist or a camera in use, is swallowed.
     */
    public Camera getCameraInstance(int id) {
        camerscreen = null;
        try {
            camerscreen = Camera.open(id);
        } catch (Exception e) {
        }
        return camerscreen;
    }

    //move view
    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Raw coordinates are relative to the screen, so the drag stays stable while the
                // view itself moves under the finger.
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        RelativeLayout.LayoutParams lParams = (RelativeLayout.LayoutParams) view
                                .getLayoutParams();
                        // For example, a touch at X 300 with leftMargin 100 gives xDelta 200. A
                        // move to X 350 then sets leftMargin to 150.
                        xDelta = X - lParams.leftMargin;
                        yDelta = Y - lParams.topMargin;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view
                                .getLayoutParams();
                        layoutParams.leftMargin = X - xDelta;
                        layoutParams.topMargin = Y - yDelta;
                        // Right and bottom margins are set to zero so that only the left and top
                        // margins place the view.
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        view.setLayoutParams(layoutParams);
                        break;
                }
                mainlayout.invalidate();
                // Returning true consumes the gesture, so the ACTION_MOVE events keep arriving at
                // this listener.
                return true;
            }
        };
    }

    /**
     * Tracks connectivity in check. The first broadcast sets it to true, and it is cleared once
     * Wi-Fi or mobile is available and Constant.isOnline agrees.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean first = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (first) {
                first = false;
                check = true;
            }
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo activeMobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((activeNetwork != null && activeNetwork.isAvailable()) || (activeMobile != null && activeMobile.isAvailable())) {
                if (Constant.isOnline(context)) {
                    check = false;
                }
            }
        }
    }

    /**
     * Registered only when the device is offline at creation. The receiver is kept in brd so
     * onBackPressed or onDestroy can unregister it once.
     */
    public void brodCarst(Context context) {
        try {
            brd = new NetworkChangeReceiver();
            // Listens for both Wi-Fi state changes and general connectivity changes.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(brd, intentFilter);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        // Leaving the call gives back the microphone and audio mode that the mute button changed.
        AudioManager aManager = (AudioManager) getApplicationContext().getSystemService(AUDIO_SERVICE);
        aManager.setMicrophoneMute(false);
        aManager.setMode(AudioManager.MODE_NORMAL);
        // Returns to ConnectingRandomcall with the room "Europian". super.onBackPressed is not
        // called, so leaving this screen depends on this intent and CLEAR_TOP, which finishes the
        // screens above an existing ConnectingRandomcall in the task.
        Intent i = new Intent(this, ConnectingRandomcall.class);
        i.putExtra("callroom", "Europian");
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores url for the restore branch in onCreate.
        outState.putString("url", url);
    }

    /**
     * A screen destroyed without onBackPressed, or after it, still stops the online badge and
     * releases the receiver and the camera.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (brd != null) {
            unregisterReceiver(brd);
            brd = null;
        }
        if (mCamera != null) {
            mCamera.release();
        }
    }


    /**
     * The pool of 19 names the badge loop picks from.
     */
    ArrayList girlname = new ArrayList(Arrays.asList("Isla", "Dhara", "Maya", "Adriana", "Emma", "Anamika", "Sophia", "Olivia", "Emily", "Anna", "Eliana", "Alice", "Sekhia", "Chiara", "Elixa", "Kiara","Alia","Zuber","Zuveria"));
    Drawable img;
    String url;
    static int micState;

    //full screen
    public void loadadmobads() {
        // When offline, only a toast is shown and the screen stays. When online with ads off, or
        // with the counter below Adshowsec, the call ends at once.
        if (Constant.isOnline(this)) {
            if (Livechat_Const.is_Ads_Active) {
                // start_admob must reach Adshowsec. For example, with Adshowsec 3 and start_admob
                // 2, no ad loads and onBackPressed runs directly.
                if (Livechat_Const.start_admob >= Livechat_Const.Adshowsec) {
                    // A loading dialog that can't be cancelled blocks input until the ad loads or
                    // fails.
                    dialog = new Dialog(this);
                    View mView = LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(mView);
                    dialog.setCancelable(false);
                    dialog.show();
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // A new interstitial is built for each call, so one that was loaded earlier is
                    // never reused.
                    final InterstitialAd mInterstitialAd = new InterstitialAd(this);
                    mInterstitialAd.setAdUnitId(Livechat_Const.ADMOB_INTRESTITIAL_AD_PUB_ID3);
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Closing the ad resets the AdMob counter to 0, so the next ad
                                    // waits for Adshowsec again, and then the call ends.
                                    Livechat_Const.isintertial_loaded = false;
                                    Livechat_Const.start_admob = 0;
                                    onBackPressed();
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


                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            // The dialog is dismissed before the show decision, so it never stays
                            // over the ad.
                            dialog.dismiss();
                            // Shown only while the activity is at least STARTED. An ad that loads
                            // in the background is dropped, and the call is left as asked.
                            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                Livechat_Const.isintertial_loaded = true;
                                mInterstitialAd.show();
                            } else {
                                onBackPressed();
                            }
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            super.onAdFailedToLoad(adError);
                            dialog.dismiss();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The Facebook ad is tried only when start_fb has reached
                                    // FBAdshowsec. Otherwise the call ends.
                                    if (Livechat_Const.start_fb >= Livechat_Const.FBAdshowsec) {
                                        fbinterestial();
                                    } else {
                                        onBackPressed();
                                    }
                                }
                            });
                        }
                    });
                } else {
                    onBackPressed();
                }
            } else {
                onBackPressed();
            }
        } else {
            Toast.makeText(this, "Please Connect The Internet", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Facebook fallback interstitial. A dismissal, a load error, and a load while the screen is in
     * the background dismiss the dialog and leave through onBackPressed.
     */
    public void fbinterestial() {
        // Uses the same loading dialog as the AdMob path. The dialog is kept in the shared dialog
        // field, so the callbacks below dismiss this instance.
        dialog = new Dialog(this);
        View mView = LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null);
        dialog.setContentView(mView);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Livechat_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        dialog.dismiss();
                        // Only a dismissal resets start_fb. An error leaves the counter as it is.
                        Livechat_Const.start_fb = 0;
                        onBackPressed();
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        dialog.dismiss();
                        onBackPressed();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Same STARTED check as the AdMob path, so nothing is shown while the
                        // activity is in the background, and the call is left as asked.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                            // The dialog stays up behind the ad and is dismissed when the ad is
                            // closed.
                            interstitialAd.show();
                        } else {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }

                })
                .build());
    }


}
