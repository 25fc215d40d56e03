/*
 * Full-screen screen that lists promoted apps in a three-column grid, with a native ad in a
 * separate container. If Ads_SplashActivity.arrAdData already has entries, onCreate calls showAd,
 * which swaps in the list from Ads_MoreApps.getArrAdDataExit and binds it; otherwise the
 * empty-state view replaces the grid. Tapping a grid item opens a confirmation dialog whose yes
 * button opens the store page for that item's package. Each onResume asks Constant to load the
 * large native ad when the device is online and ads are enabled, and back returns to MainActivity.
 */
package fenrenex.freevideocall.textchat.randomvideochat.ads;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import fenrenex.freevideocall.textchat.randomvideochat.MainActivity;
import fenrenex.freevideocall.textchat.randomvideochat.R;

import java.util.ArrayList;

public class MoreAppActivity extends AppCompatActivity {

    private RelativeLayout nofound;

    private RecyclerView recycle_exit;
    private ScrollView scroll;
    private ImageView nativeprocess;
    private RelativeLayout nativelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_app);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);


        nativeprocess = findViewById(R.id.nativeprocess);
        // The animated loader stays on screen until ShowNative hides it after an ad is bound.
        Glide.with(MoreAppActivity.this).asGif().load(R.drawable.bignativeanim).into(nativeprocess);

        nativelay = findViewById(R.id.nativelay);

        scroll = findViewById(R.id.scroll);
        scroll.fullScroll(ScrollView.FOCUS_UP);

        nofound = findViewById(R.id.nofound);
        recycle_exit = findViewById(R.id.recycle_exit);
        recycle_exit.setHasFixedSize(true);
        // Nested scrolling is turned off so the grid moves with the outer ScrollView instead of
        // scrolling on its own.
        recycle_exit.setNestedScrollingEnabled(false);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(MoreAppActivity.this,3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recycle_exit.setLayoutManager(gridLayoutManager);

        // Only the list already present decides between the grid and the empty state. showAd then
        // replaces that list, and if the replacement is empty, callWhenAdNotVisible runs, which
        // does nothing.
        if (Ads_SplashActivity.arrAdData.size() > 0) {
            showAd();
        } else {
            recycle_exit.setVisibility(View.GONE);
            nofound.setVisibility(View.VISIBLE);
        }

    }

    private void callWhenAdNotVisible()
    {
    }

    private void showAd() {
        Ads_SplashActivity.arrAdData = Ads_MoreApps.getArrAdDataExit();

        if (Ads_SplashActivity.arrAdData.size() > 0) {
            AdViewAdapter recyclerViewAdapter = new AdViewAdapter(MoreAppActivity.this,Ads_SplashActivity.arrAdData);
            recycle_exit.setAdapter(recyclerViewAdapter);

            // Taps come from a touch listener rather than from handlers in the adapter; position
            // is the adapter position of the tapped child and indexes arrAdData when yes is
            // pressed.
            recycle_exit.addOnItemTouchListener(new RecyclerTouchListener(MoreAppActivity.this, recycle_exit, new ClickListener() {
                @Override
                public void onClick(View view, final int position) {
                    AlertDialog.Builder alertadd = new AlertDialog.Builder(MoreAppActivity.this);
                    alertadd.setMessage("Are You Want To Download This App?");
                    alertadd.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int sumthin) {
                            gotoAppStore(Ads_SplashActivity.arrAdData.get(position).getApp_name(), Ads_SplashActivity.arrAdData.get(position).getPackage_name());
                            Ads_SplashActivity.arrAdData.get(position).getIcon_uri();
                        }
                    });

                    alertadd.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int sumthin) {
                            dlg.dismiss();
                        }
                    });
                    alertadd.create().show();
                }

                public void onLongClick(View view, int position) {
                }
            }));
        } else {
            callWhenAdNotVisible();
        }
    }

    /**
     * Tries the market scheme first, which a store app handles; if no activity can handle it,
     * ActivityNotFoundException leads to the web page for the same package id.
     */
    private void gotoAppStore(String appName, String packageName) {

        Intent intent;

        try {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + packageName));
            startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            startActivity(intent);
        }

    }

    /**
     * super finishes this screen, then MainActivity is started with clear-top so an existing
     * instance is brought forward.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        Constant.CallIntent(MoreAppActivity.this, MainActivity.class);
    }

    /**
     * Binds each Ads_MoreApps entry to a topapps cell, loading its icon with Picasso and setting
     * its name. It keeps the list reference it is given, so the item count follows that list.
     */
    public class AdViewAdapter extends RecyclerView.Adapter<Ads_MoreApps_Holder> {

        ArrayList<Ads_MoreApps> data = new ArrayList<>();
        Context context;

        public AdViewAdapter() {
        }

        public AdViewAdapter(Context context, ArrayList<Ads_MoreApps> data) {
            this.data = data;
            this.context = context;
        }

        @Override
        public Ads_MoreApps_Holder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
            View layoutView;
            layoutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.topapps, parent ,false);

            return new Ads_MoreApps_Holder(layoutView);
        }

        @Override
        public void onBindViewHolder(Ads_MoreApps_Holder holder, int position) {
            Ads_MoreApps exitAppsData = data.get(position);

            Picasso.with(context)
                    .load(exitAppsData.getApp_icon())
                    .into(holder.appicon);

            holder.appname.setText(exitAppsData.getApp_name());
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);
    }

    /**
     * Turns raw touches on the RecyclerView into tap callbacks: the gesture detector returns true
     * only on a single tap up, so drags and flings never fire onClick.
     */
    class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

        private ClickListener clicklistener;
        private GestureDetector gestureDetector;

        public RecyclerTouchListener(Context context, final RecyclerView recycleView, final ClickListener clicklistener) {
            this.clicklistener = clicklistener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recycleView.findChildViewUnder(e.getX(), e.getY());
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());

            // The child is looked up before the detector runs, and touches that land between cells
            // find no child and are ignored.
            if (child != null && clicklistener != null && gestureDetector.onTouchEvent(e)) {
                clicklistener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false never claims the gesture, so the RecyclerView keeps handling its own
            // scrolling.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /**
     * Runs on every return to this screen, so the native ad is bound again each time; Constant
     * reuses its cached ad when one exists and requests a new one otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (Constant.isOnline(MoreAppActivity.this)) {

            nativeprocess.setVisibility(View.VISIBLE);
            if (Livechat_Const.is_Ads_Active) {
                // Reset here; Constant sets it back to true when the shown ad is clicked.
                Livechat_Const.isintertial_loaded = false;
                Constant.loadNativeAds(MoreAppActivity.this, nativelay, nativeprocess);
            }
        }else {
            // When offline, the loader is hidden and no request is made, leaving whatever ad view
            // the container already holds.
            nativeprocess.setVisibility(View.GONE);
        }
    }
}
