/*
 * Shows a call screen that plays one clip, picked at random from the "Fakevideo" database node,
 * full screen, with the device camera in a small preview the user can drag. onCreate loads a
 * banner ad and attaches a database listener that refills allvideos and sets the clip URI. It also
 * wires the mute, camera switch and hang up buttons. Hang up and clip completion both go through
 * loadadmobads. Online, that may show an AdMob interstitial or fall back to fbinterestial, and its
 * outcomes lead out through onBackPressed, which releases the receiver, camera and listener.
 * Offline, it offers a dialog that closes the task instead.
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
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.wang.avi.AVLoadingIndicatorView;

import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import java.util.ArrayList;
import java.util.Random;

public class CallingActivity extends AppCompatActivity {
    /**
     * Read from the launching intent's "callroom" extra on a fresh start, and set to an empty
     * string after a restore.
     */
    String callroom;
    private CameraPreview mPreview;
    FullVideoScreen videoview;
    private ImageView cameraback, hangup,mute;
    private Camera mCamera;
    /**
     * Static, so it is shared by every instance of this screen. It counts the steps of the mute
     * popup: 0 means show it next, 1 means hide it and reset.
     */
    public static int counter = 0;
    private FrameLayout preview;
    private TextView mutetext;
    Camera camera;
    private LinearLayout mutepopup,bannerad;
    private RelativeLayout mainlayout;
    private Dialog dialog;
    private DatabaseReference mFirebaseDatabase;
    /**
     * allvideos holds one entry for each child of the node as of the last data change.
     */
    ArrayList<Videoclass> videos, allvideos;
    private AVLoadingIndicatorView mProgressBar;
    /**
     * Registered only when the device is offline as onCreate ends, so it stays null otherwise and
     * the teardown methods skip it.
     */
    private  NetworkChangeReceiver brd;
    private ValueEventListener videoListener;
    private boolean check=false;
    Runnable runnable;

    /**
     * MUTE is set to "yes" once the chosen clip carries that flag. namepopup ends up holding the
     * chosen clip's name, which the popup shows.
     */
    String MUTE,namepopup;
    private LinearLayout adContainerView;
    ImageView ad_progrss;
    public AdView adView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        mFirebaseDatabase = FirebaseDatabase.getInstance().getReference("Fakevideo");
        videos = new ArrayList<>();
        allvideos = new ArrayList<>();
        checkCameraHardware(this);
        mutetext=findViewById(R.id.mutetext);
        mutepopup=findViewById(R.id.mutepopup);
        mainlayout=findViewById(R.id.mainlayout);
        cameraback = findViewById(R.id.cameraback);
        mute    =findViewById(R.id.mute);
        hangup = findViewById(R.id.hangup);
        preview = findViewById(R.id.camera_preview);
        videoview=findViewById(R.id.videoview);
        mProgressBar=findViewById(R.id.Progressbar1);
        ad_progrss=findViewById(R.id.ad_progrss);
        Glide.with(this).asGif().load(R.drawable.ad_banner).into(ad_progrss);
        adContainerView=findViewById(R.id.ad_view_container);

        // The banner is requested only when the remote switch is "YES" and the device is online.
        // The ad_progrss GIF stays as a placeholder until the banner loads or fails.
        if (Livechat_Const.isAppEnable.equals("YES") && Constant.isOnline(this) ) {
            adView1=new AdView(this);
            adView1.setAdSize(AdSize.BANNER);
            adView1.setAdUnitId(Livechat_Const.ADMOB_BANNER_PUB_ID);
            AdRequest adRequest=new AdRequest.Builder().build();
            adView1.loadAd(adRequest);
            adContainerView.addView(adView1);
            adView1.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                    ad_progrss.setVisibility(View.GONE);
                    Log.d("ORANGE", "onAdFailedToLoad: " + adError.getCode());
                }

                @Override
                public void onAdLoaded() {
                    ad_progrss.setVisibility(View.GONE);
                }

                @Override
                public void onAdClicked() {
                    // A banner click sets the shared interstitial flag in Livechat_Const, the same
                    // flag loadadmobads sets before it shows an interstitial.
                    Livechat_Const.isintertial_loaded = true;
                }

                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdOpened() {
                }

                @Override
                public void onAdLeftApplication() {

                }

            });
        }
        // A fresh start expects the launching intent to carry extras, since getExtras() is
        // dereferenced directly.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            callroom = extras.getString("callroom");
        } else {
            callroom = "";
        }
        // The listener stays attached until the call is left, so every change under the node
        // rebuilds allvideos and sets a new clip URI.
        videoListener = mFirebaseDatabase.orderByChild("vidname").addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Clearing first makes each snapshot replace the list instead of appending
                // duplicates of clips already seen.
                allvideos.clear();
                for (DataSnapshot s : snapshot.getChildren()) {
                    String name = s.child("category").getValue(String.class);
                    Log.d("Surbhi", "onDataChange: else");
                    String vpath = s.child("vidpath").getValue(String.class);
                    String vname = s.child("vidname").getValue(String.class);
                    // Overwritten for every child here; it only matters after the chosen clip's
                    // name is assigned below.
                    namepopup=vname;
                    // This local MUTE shadows the field, so only the chosen clip's flag can set
                    // the field.
                    String MUTE=s.child("mute").getValue(String.class);
                    Log.d("DATA", "No MAtch");
                    allvideos.add(new Videoclass(name, vname, vpath,MUTE));

                }
                Log.d("surbhi", "onDataChange: " + videos.size());
                if (allvideos.isEmpty()) {
                    return;
                }
                // pick a random video; an index equal to the size falls back to the last one
                int rand = new Random().nextInt(allvideos.size() + 1);
                if (rand == allvideos.size()) {
                    rand = rand - 1;
                }
                // getMedia turns the stored vidpath into either a remote URI or a raw resource
                // URI.
                Uri uri=getMedia(allvideos.get(rand).getVpath());
                videoview.setVideoURI(uri);
                namepopup=allvideos.get(rand).getVname();
                if("yes".equals(allvideos.get(rand).getMute())){
                    MUTE="yes";
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(CallingActivity.this, error.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });

        // The spinner stays until the player first reports a video size.
        mProgressBar.setVisibility(View.VISIBLE);

        videoview.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {

                // Playback starts as soon as the clip is prepared. The size callback then hides
                // the spinner and schedules the mute popup.
                mp.start();
                mp.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mb, int width, int height) {
                        mProgressBar.setVisibility(View.GONE);
                        mb.start();
                        // Timeline when MUTE is set: at 3 s the runnable raises counter to 1,
                        // shows "<name> muted this call" and reposts itself. At 7 s counter is 1,
                        // so it hides the popup and resets counter to 0. When MUTE is null,
                        // nothing is shown.
                        Handler handler = new Handler();
                       runnable =new Runnable()   {
                            @Override
                            public void run() {
                                if(MUTE!=null)
                                {
                                    if(counter==1){
                                        handler.removeCallbacks(runnable);
                                        mutepopup.setVisibility(View.GONE);
                                        counter=0;
                                    }
                                    else {
                                        counter++;
                                        handler.postDelayed(this, 4000);
                                        mutepopup.setVisibility(View.VISIBLE);
                                        mutetext.setText(""+namepopup+" muted this call");

                                    }


                                }

                            }
                        };
                        handler.postDelayed(runnable,3000);
                    }
                });

            }
        });
        // When the clip ends, the call is left the same way as a hang up.
        videoview.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.stop();
                loadadmobads();
            }
        });
        // Camera id 1 is opened first, so cameraback() starts from id 0. Orientation 90 turns the
        // preview for the portrait layout. A camera that can't be opened leaves the preview empty.
        mCamera=getCameraInstance(1);
        if (mCamera != null) {
            mCamera.setDisplayOrientation(90);
        }
        // CameraPreview is built even when no camera could be opened, in which case it receives
        // null.
        mPreview = new CameraPreview(this, mCamera);
        preview.addView(mPreview);
        // The preview frame can be dragged around the layout with the listener from
        // onTouchListener().
        preview.setOnTouchListener(onTouchListener());
        mute.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               mute();
            }
        });
        cameraback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current camera is released first, so cameraback() can open the other one.
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                }
                cameraback();
            }
        });
        hangup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadadmobads();
            }
        });
        // Connectivity changes are watched only when the screen starts offline.
        if(!Constant.isOnline(this)){
            brodCarst(this);
        }
    }

    /**
     * Listens for Wi-Fi state and connectivity changes through NetworkChangeReceiver. Any
     * exception during registration is swallowed.
     */
    public void brodCarst(Context context) {
        try {
            brd = new NetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(brd, filter);
        }catch (Exception e){

        }
    }
    /**
     * Toggles the microphone mute and switches the audio mode to in-call on every tap. The icon
     * shows the action now available, so a muted mic shows the unmute image. onDestroy restores
     * the mic and the mode.
     */
    public void  mute(){
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_IN_CALL);

        boolean isMic = audioManager.isMicrophoneMute();
        if (!isMic) {
            audioManager.setMicrophoneMute(true);
            mute.setImageResource(R.drawable.unmute);
        } else {
            mute.setImageResource(R.drawable.mute);
            audioManager.setMicrophoneMute(false);
        }
    }
    /**
     * The id to open on the next switch. It starts at 0 because onCreate already opened camera 1.
     */
    int currentCameraId = 0;
    /**
     * Trace: the first tap opens camera 0, sets the next id to 1 and shows the cameraback icon.
     * The second tap opens 1, sets the next id to 0 and shows camerafront. A new CameraPreview
     * then replaces the old one in the frame.
     */
    public void cameraback() {
        mCamera = getCameraInstance(currentCameraId);
        if (mCamera != null) {
            mCamera.setDisplayOrientation(90);
        }
        if(currentCameraId==1)
        {
            currentCameraId=0;
            cameraback.setImageResource(R.drawable.camerafront);
        }
        else
        {
            currentCameraId=1;
            cameraback.setImageResource(R.drawable.cameraback);
        }

        // The old preview must leave its parent before the replacement is added to the same frame.
        if (mPreview.getParent()!=null) {
            ((ViewGroup)mPreview.getParent()).removeView(mPreview);
        }

        if(mPreview != null){
            mPreview=null;
            mPreview= new CameraPreview(this,mCamera);
        }

        preview.addView(mPreview);

    }
    /**
     * Decision: online with ads active and start_admob at or past Adshowsec shows a loading dialog
     * and requests an interstitial. Online otherwise, the screen is left at once. Offline, a
     * dialog is shown whose OK button closes the whole task.
     */
    public void loadadmobads() {
        if (Constant.isOnline(this)) {
            if(Livechat_Const.is_Ads_Active) {
                if (Livechat_Const.start_admob >= Livechat_Const.Adshowsec) {
                    dialog = new Dialog(this);
                    View view1 = LayoutInflater.from(this).inflate(R.layout.ad_load_dialog, null);
                    dialog.setContentView(view1);
                    dialog.setCancelable(false);
                    dialog.show();
                    // The dialog window is given a transparent background, so only the inflated
                    // loading layout is visible.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    InterstitialAd mInterstitialAd = new InterstitialAd(CallingActivity.this);
                    mInterstitialAd.setAdUnitId(Livechat_Const.ADMOB_INTRESTITIAL_AD_PUB_ID3);
                    AdRequest adRequest = new AdRequest.Builder().build();
                    mInterstitialAd.loadAd(adRequest);
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            Log.e("aaaa", "onAdLoaded: ");
                            dialog.dismiss();
                            // The ad is shown only while the activity is at least STARTED.
                            // Otherwise it is dropped and the call is left as the hang up asked.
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
                                    if (Livechat_Const.start_fb >= Livechat_Const.FBAdshowsec) {
                                        fbinterestial();
                                    } else {
                                        onBackPressed();
                                    }
                                }
                            });
                        }

                        @Override
                        public void onAdClosed() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Livechat_Const.isintertial_loaded = false;
                                    Livechat_Const.start_admob = 0;
                                    onBackPressed();
                                }
                            });
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdOpened() {
                        }

                        @Override
                        public void onAdLeftApplication() {

                        }
                    });
                } else {
                    onBackPressed();
                }
            }
            else {
                onBackPressed();
            }
        } else {
            // The offline dialog ignores outside touches, so its OK button is the way out, and
            // finishAffinity closes every activity in the task.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            ViewGroup viewGroup = findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.customview, viewGroup, false);
            builder.setView(dialogView);
            Button button = dialogView.findViewById(R.id.buttonOk);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finishAffinity();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }
    /**
     * A full URL is parsed as it stands, while a bare name such as clip1 becomes an
     * android.resource URI under this package's raw folder.
     */
    private Uri getMedia(String mediaName) {
        if (URLUtil.isValidUrl(mediaName)) {
            // media name is an external URL.
            return Uri.parse(mediaName);
        } else { // media name is a raw resource embedded in the app.
            return Uri.parse("android.resource://" + getPackageName() +
                    "/raw/" + mediaName);
        }
    }
    /**
     * Reports whether the package manager declares the camera feature on this device.
     */
    private boolean checkCameraHardware(Context context) {
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)){
            // this device has a camera
            return true;
        } else {
            // no camera on this device
            return false;
        }
    }
    /**
     * Returns null when Camera.open throws, for example for an id the device lacks or a camera
     * already in use. The result is also stored in the camera field.
     */
    public Camera getCameraInstance(int currentCameraId){
        camera = null;
        try {
            camera = Camera.open(currentCameraId);
        }
        catch (Exception e){
            // cannot get camera or does not exist
        }
        return camera;
    }

    /**
     * Offset between the finger and the dragged view's margins, captured on ACTION_DOWN and reused
     * for every move.
     */
    private int xDelta;
    private int yDelta;

    /**
     * Example: a touch down at raw (300, 500) on a view with margins (250, 400) stores deltas (50,
     * 100). A move to (320, 540) sets margins (270, 440). The cast expects the view to sit in a
     * RelativeLayout.
     */
    private View.OnTouchListener onTouchListener() {
        return new View.OnTouchListener() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                final int X = (int) event.getRawX();
                final int Y = (int) event.getRawY();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        RelativeLayout.LayoutParams lParams =
                                (RelativeLayout.LayoutParams) view.getLayoutParams();
                        xDelta = X - lParams.leftMargin;
                        yDelta = Y - lParams.topMargin;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        RelativeLayout.LayoutParams layoutParams =
                                (RelativeLayout.LayoutParams) view.getLayoutParams();
                        layoutParams.leftMargin = X - xDelta;
                        layoutParams.topMargin = Y - yDelta;
                        // Zeroing the right and bottom margins lets the left and top margins alone
                        // place the view.
                        layoutParams.rightMargin = 0;
                        layoutParams.bottomMargin = 0;
                        view.setLayoutParams(layoutParams);
                        break;
                }
                mainlayout.invalidate();
                // Consuming every event keeps the move events flowing to this listener after the
                // down event.
                return true;
            }
        };
    }

    /**
     * Facebook fallback. The loading dialog stays up until the ad is dismissed, fails, or loads
     * while the screen is in the background, and each of those leads back out.
     */
    public void fbinterestial() {
        dialog= new Dialog(CallingActivity.this);
        View view1 = LayoutInflater.from(CallingActivity.this).inflate(R.layout.ad_load_dialog, null);
        dialog.setContentView(view1);
        dialog.setCancelable(false);
        dialog.show();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Uses the Facebook placement id from Livechat_Const. The listener below is the only path
        // that closes the loading dialog.
        com.facebook.ads.InterstitialAd interstitialAd = new com.facebook.ads.InterstitialAd(this, Livechat_Const.FB_INTRESTITIAL_AD_PUB_ID2);
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        dialog.dismiss();
                        // Restarting the Facebook counter makes the next fallback wait a full
                        // FBAdshowsec.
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
                        // As with AdMob, the ad is shown only while the screen is at least
                        // STARTED. Otherwise the dialog is closed and the call is left.
                        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED))
                            interstitialAd.show();
                        else {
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
    /**
     * Hang up, clip end and every ad outcome finish here, so this is where the receiver, camera and
     * clip listener are released.
     */
    @Override
    public void onBackPressed() {
        if(brd!=null) {
            unregisterReceiver(brd);
            brd = null;
        }
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
        }
        // The listener is removed before videoview is cleared, so later data changes no longer set
        // a URI on it.
        mFirebaseDatabase.orderByChild("vidname").removeEventListener(videoListener);
        videoview=null;
        finish();
        super.onBackPressed();
    }

    /**
     * The offline dialog closes the task without onBackPressed, so the receiver and camera are
     * released here too, and the microphone and audio mode that mute() changed are given back.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (brd != null) {
            // Covers the case where onBackPressed never ran and brd is still registered.
            unregisterReceiver(brd);
        }
        if (mCamera != null) {
            mCamera.release();
        }
        AudioManager audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // Undoes mute(): the mic is unmuted and the audio mode returns to normal, even if mute()
        // was never tapped.
        audioManager.setMicrophoneMute(false);
        audioManager.setMode(AudioManager.MODE_NORMAL);
    }

    /**
     * Sets check to true on its first broadcast, then back to false whenever Wi-Fi or mobile data
     * is available and Constant.isOnline agrees.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        boolean firstReceive = true;

        @Override
        public void onReceive(final Context context, final Intent intent) {

            if (firstReceive) {
                firstReceive = false;
                check=true;
            }

            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNet = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((wifi != null && wifi.isAvailable()) || (mobileNet != null && mobileNet.isAvailable())) {
                if(Constant.isOnline(context)) {
                    check = false;
                }
            }
        }

    }
}
