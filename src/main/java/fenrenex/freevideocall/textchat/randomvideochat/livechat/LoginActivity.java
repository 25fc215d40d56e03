/*
 * Collects a user ID and nickname, saves both through PreferenceUtils, and logs in through
 * ConnectionManager.login while WaitingDialog is shown. On a successful connect it marks the
 * session connected, asks SendBird to update the nickname, registers a push handler and replaces
 * itself with LiveVideoChat_MainActivity. On a failed connect it stays on this screen and shows
 * the error code and message. Separately, onResume shows a GIF placeholder and, when online with
 * ads active, hands the native ad slot to Constant.loadNativeAds.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.sendbird.android.SendBird;
import com.sendbird.android.SendBirdException;
import com.sendbird.android.User;

import fenrenex.freevideocall.textchat.randomvideochat.R;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Constant;
import fenrenex.freevideocall.textchat.randomvideochat.ads.Livechat_Const;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.fcm.MyFirebaseMessagingService;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.utils.PreferenceUtils;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.utils.PushUtils;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.widget.WaitingDialog;

public class LoginActivity extends AppCompatActivity {

    private EditText mUserIdConnectEditText;
    private EditText mUserNicknameEditText;
    private RelativeLayout mLoginLayout;
    RelativeLayout button_login_connect;


    private ImageView nativeprocess;
    private RelativeLayout nativelay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android accepts window feature requests only before content is added, so this call has
        // to come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_login);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        nativeprocess = findViewById(R.id.nativeprocess);
        // The animated GIF goes into the ad slot's image view; onResume decides whether that view
        // is visible.
        Glide.with(this).asGif().load(R.drawable.bignativeanim).into(nativeprocess);
        nativelay = findViewById(R.id.nativelay);

        mLoginLayout = findViewById(R.id.layout_login);
        mUserIdConnectEditText = findViewById(R.id.edittext_login_user_id);
        mUserNicknameEditText = findViewById(R.id.edittext_login_user_nickname);

        // Set Edit Texts from previous input.
        mUserIdConnectEditText.setText(PreferenceUtils.getUserId());
        mUserNicknameEditText.setText(PreferenceUtils.getNickname());


        button_login_connect = findViewById(R.id.button_login_connect);
        button_login_connect.setOnClickListener(view -> {
            // Remove all space characters from user Id.
            String userId = mUserIdConnectEditText.getText().toString().replaceAll("\\s", "");
            // The nickname is taken as typed. An ID typed as "ann lee" is saved as "annlee", while
            // the nickname "Ann Lee" keeps its space.
            String userNickname = mUserNicknameEditText.getText().toString();

            // Both values are saved before validation and before the connect attempt, so even
            // empty or rejected input is what the fields show next time.
            PreferenceUtils.setUserId(userId);
            PreferenceUtils.setNickname(userNickname);

            connectToSendBird(userId, userNickname);
        });

        // Set features
        mUserIdConnectEditText.setSelectAllOnFocus(true);
        mUserNicknameEditText.setSelectAllOnFocus(true);
    }

    /**
     * Attempts login to SendBird server with given user Id and nickname, then redirects to LiveVideoChat_MainActivity.
     *
     * @param userId       Unique User ID to login.
     * @param userNickname User nickname to display which can be duplicated.
     */
    private void connectToSendBird(final String userId, final String userNickname) {
        // An empty ID, including one that was only whitespace before stripping, or an empty
        // nickname stops here with a toast, with no progress dialog and no network call.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(userNickname)) {
            Toast.makeText(this,"Required",Toast.LENGTH_SHORT).show();
            return;
        }

        showProgressBar(true);
        ConnectionManager.login(userId, new SendBird.ConnectHandler() {
            @Override
            public void onConnected(User user, SendBirdException e) {
                // The dialog opened above is closed first, on both the failure and the success
                // path.
                showProgressBar(false);

                if (e != null) {
                    // Error!
                    Toast.makeText(LoginActivity.this, "" + e.getCode() + ": " + e.getMessage(), Toast.LENGTH_SHORT).show();

                    // Show login failure snackbar
                    showSnackbar("Login to SendBird failed");
                    return;
                }

                // Set only after a connect that reported no error.
                PreferenceUtils.setConnected(true);


                // Update the user's nickname
                updateCurrentUserInfo(userNickname);
                // The nickname update is asynchronous and not awaited, so push registration and
                // navigation go ahead whatever its outcome.
                PushUtils.registerPushHandler(new MyFirebaseMessagingService());


                // Proceed to LiveVideoChat_MainActivity
                Intent intent = new Intent(LoginActivity.this, LiveVideoChat_MainActivity.class);
                startActivity(intent);
                // finish takes the login screen off the back stack, so Back from the main screen
                // does not return here.
                finish();
            }
        });
    }

    /**
     * Updates the user's nickname.
     *
     * @param userName The new nickname of the user.
     */
    private void updateCurrentUserInfo(final String userName) {
        // Only the nickname is supplied; the second argument is passed as null.
        SendBird.updateCurrentUserInfo(userName, null, new SendBird.UserInfoUpdateHandler() {
            @Override
            public void onUpdated(SendBirdException e) {
                if (e != null) {
                    // Show update failed snackbar
                    Toast.makeText(LoginActivity.this, "" + e.getCode() + ":" + e.getMessage(), Toast.LENGTH_SHORT).show();

                    // On failure the saved nickname stays as the click handler stored it.
                    showSnackbar("Update user nickname failed");
                    return;
                }

                // Writes again the value the click handler already saved.
                PreferenceUtils.setNickname(userName);
            }
        });
    }

    /**
     * Displays a SnackBar on the bottom of the screen on user interaction.
     *
     * @param text Text to display on SnackBar
     */
    private void showSnackbar(String text) {
        // The snackbar is anchored to the login layout found in onCreate.
        Snackbar.make(mLoginLayout, text, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * Shows or hides connect progress bar dialog.
     *
     * @param show Set to true to show, false to hide.
     */
    private void showProgressBar(boolean show) {
        // WaitingDialog is used statically: show takes this activity, dismiss takes no argument.
        if (show) {
            WaitingDialog.show(LoginActivity.this);
        } else {
            WaitingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen starts another native ad load when
        // online with ads active.
        if (Constant.isOnline(this)) {
            nativeprocess.setVisibility(View.VISIBLE);

            if (Livechat_Const.is_Ads_Active){
                // The flag is cleared before each native ad load.
                Livechat_Const.isintertial_loaded = false;
                Constant.loadNativeAds(this,nativelay,nativeprocess);
            }

        } else {
            // Offline, the GIF placeholder is hidden and no ad is requested.
            nativeprocess.setVisibility(View.GONE);
        }
    }
}
