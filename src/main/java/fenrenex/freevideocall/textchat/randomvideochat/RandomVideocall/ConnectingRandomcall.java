/*
 * Shows a waiting screen for a chosen call room and then opens CallingActivity with that room.
 * onCreate takes the room name from the launch extras, or from shared preferences when the
 * activity is being restored. It reads the room image name from shared preferences and shows a
 * random four-digit number. Each onResume loads a native ad when online and ads are active, and
 * schedules the CallingActivity launch on a main-thread handler.
 */
package fenrenex.freevideocall.textchat.randomvideochat.RandomVideocall;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import fenrenex.freevideocall.textchat.randomvideochat.CallingActivity;
import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;

import java.util.Random;

public class ConnectingRandomcall extends AppCompatActivity {
    /**
     * Room name that is shown on screen and forwarded as the "callroom" extra when the call screen
     * opens.
     */
    String callroom;
    /**
     * Drawable resource name, resolved to an id with getIdentifier in onCreate.
     */
    String callroomimg;
    private ImageView img;
    private TextView callroomshow, randomnumber;
    private NativeAd nativeAd;
    private LinearLayout adChoicesContainer;
    private RelativeLayout nativelay;
    private ImageView nativeprocess;
    NativeAdLayout nativeAdLayout;
    SharedPreferences sharedpreferences;
    public static final String MyPREFERENCES = "MyPrefs";
    Handler handler;
    Runnable myRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_connecting_randomcall);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        callroomimg = sharedpreferences.getString("callroomimg", "");

        if (savedInstanceState == null) {

            Bundle extras = getIntent().getExtras();

            // A fresh launch needs an intent carrying a "callroom" extra.
            callroom = extras.getString("callroom");
        } else {


            // After a restore, the room comes from preferences rather than the intent, and
            // defaults to an empty string.
            callroom = sharedpreferences.getString("callroom", "");

        }

        nativeprocess = findViewById(R.id.nativeprocess);
        Glide.with(ConnectingRandomcall.this).asGif().load(R.drawable.bignativeanim).into(nativeprocess);
        nativelay = findViewById(R.id.nativelay);
        img = findViewById(R.id.img);
        callroomshow = findViewById(R.id.callroomshow);
        randomnumber = findViewById(R.id.randomnumber);

        Random rand = new Random();


        // nextInt(4000) gives 0 to 3999, and %04d pads it to four digits, so 42 becomes "0042".
        String rand_int1 = String.format("%04d",rand.nextInt(4000));

        randomnumber.setText(rand_int1);


        callroomshow.setText(callroom);

        adChoicesContainer = findViewById(R.id.ad_choices_container);
        nativeAdLayout = findViewById(R.id.native_ad_container);


        // getIdentifier returns 0 when no drawable has that name, for example when the preference
        // is missing and the name is empty.
        int drawableResourceId = this.getResources().getIdentifier(callroomimg, "drawable", this.getPackageName());
        img.setImageResource(drawableResourceId);

    }


    @Override
    protected void onResume() {
        super.onResume();

        if (Constant.isOnline(this))
        {

            // The loading GIF is shown whenever the device is online, even when ads are inactive
            // and no ad is requested.
            nativeprocess.setVisibility(View.VISIBLE);
            if (Livechat_Const.is_Ads_Active) {
                Livechat_Const.isintertial_loaded = false;
                Constant.loadNativeAds(this, nativelay, nativeprocess);
            }
        }
        else
        {

            nativeprocess.setVisibility(View.GONE);
        }

        // A new handler is created on every resume. The earlier one had its runnable removed in
        // onPause, so the old handler leaves no launch behind.
        handler = new Handler(Looper.getMainLooper());
        myRunnable = new Runnable() {
            @Override
            public void run() {

                Intent i = new Intent(ConnectingRandomcall.this, CallingActivity.class);
                i.putExtra("callroom", callroom);
                startActivity(i);
            }
        };
        // Opens the call screen 6000 ms after resume. onPause, onStop and back press cancel it,
        // so a pause and resume leaves one pending launch.
        handler.postDelayed(myRunnable, 6000);


    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(myRunnable);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        handler.removeCallbacks(myRunnable);
        // Passing null clears every callback and message on this handler, not only myRunnable.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(myRunnable);
        handler.removeCallbacksAndMessages(null);
    }
}
