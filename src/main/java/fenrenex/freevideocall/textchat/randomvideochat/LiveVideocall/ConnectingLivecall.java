/*
 * Shows a waiting screen for a chosen call room and, after a fixed delay, opens CallingActivity
 * for that room. onCreate reads the room name and image name from the launching intent, or from
 * the "MyPrefs" preferences when the activity is being recreated. It fills the views with them and
 * with a random four-digit number. onResume shows the native ad area when online and schedules the
 * delayed launch on the main looper. onPause, onStop and back navigation remove that pending
 * launch, so it fires only while the screen stays in front.
 */
package fenrenex.freevideocall.textchat.randomvideochat.LiveVideocall;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.wang.avi.AVLoadingIndicatorView;

import fenrenex.freevideocall.textchat.randomvideochat.CallingActivity;
import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import java.util.Random;

public class ConnectingLivecall extends AppCompatActivity {
    private AVLoadingIndicatorView avi;
    String callroom;
    private ImageView img;
    private TextView callroomshow, randomnumber;
    String callroomimg;
    private LottieAnimationView mProgressAnimation;

    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    Handler handler;
    Runnable myRunnable;
    private ImageView nativeprocess;
    private Thread thread;
    NativeAdLayout nativeAdLayout;
    RelativeLayout nativelay;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting_livecall);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        nativeprocess = findViewById(R.id.nativeprocess);
        Glide.with(ConnectingLivecall.this).asGif().load(R.drawable.bignativeanim).into(nativeprocess);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // On a first launch the intent must carry extras, because getExtras is used without a null
        // check; callroomimg is a drawable name, not a resource id.
        if (savedInstanceState == null) {
            Bundle extras = getIntent().getExtras();
            callroom = extras.getString("callroom");

            callroomimg = extras.getString("callroomimg");

        } else {
            callroom = sharedpreferences.getString("callroom", "");
            callroomimg = sharedpreferences.getString("callroomimg", "");

        }
        avi = findViewById(R.id.avi);
        mProgressAnimation = findViewById(R.id.progressBar);





        callroomshow = findViewById(R.id.callroomshow);
        img = findViewById(R.id.img);
        randomnumber = findViewById(R.id.randomnumber);
        nativelay = findViewById(R.id.nativelay);
        nativeAdLayout = findViewById(R.id.native_ad_container);
        Random rnd = new Random();
        // nextInt(4000) yields 0 to 3999 and %04d zero-pads it, so 7 is shown as "0007" and the
        // shown value never exceeds 3999.
        int number = rnd.nextInt(4000);
        String  randomnum = String.format("%04d", number);
        randomnumber.setText(randomnum);
        callroomshow.setText(callroom);
        // Looks the drawable up by name at run time; getIdentifier returns 0 when no drawable has
        // that name.
        int imageResource = getResources().getIdentifier(callroomimg, "drawable", getPackageName());

        img.setImageResource(imageResource);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (Constant.isOnline(ConnectingLivecall.this)) {
            nativeprocess.setVisibility(View.VISIBLE);
            // The shared interstitial flag is cleared before native ads are requested into
            // nativelay, with nativeprocess passed along.
            if (Livechat_Const.is_Ads_Active) {
                Livechat_Const.isintertial_loaded = false;
                Constant.loadNativeAds(this, nativelay, nativeprocess);
            }
        } else {
            nativeprocess.setVisibility(View.GONE);
        }
        // A fresh handler and runnable are made on every resume. onPause and onStop clear them, so
        // coming back restarts the full 6-second countdown rather than resuming it.
        handler = new Handler(Looper.getMainLooper());
        myRunnable = new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(ConnectingLivecall.this, CallingActivity.class);
                // Only the room name is forwarded; the image name stays with this screen.
                i.putExtra("callroom", callroom);
                startActivity(i);
            }
        };
        handler.postDelayed(myRunnable, 6000);



    }

    @Override
    protected void onPause() {
        super.onPause();
        // handler is set here because onResume runs before every onPause; removing the runnable
        // keeps CallingActivity from opening while this screen is not in front.
        handler.removeCallbacks(myRunnable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Without this removal, a launch still pending from onResume would open CallingActivity
        // after the user has left.
        handler.removeCallbacks(myRunnable);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(myRunnable);
        // A null token clears every callback and message still queued on this handler, not only
        // myRunnable.
        handler.removeCallbacksAndMessages(null);

    }

}
