/*
 * Home screen that sends each button to one screen class through open. When the screen is created
 * it asks for the camera permission if that is not yet granted. Nothing waits for the answer: the
 * buttons work at once, whether the permission is granted or not.
 */
package fenrenex.freevideocall.textchat.randomvideochat;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import fenrenex.freevideocall.textchat.randomvideochat.LiveVideocall.LivecallActivity;
import fenrenex.freevideocall.textchat.randomvideochat.RandomVideocall.RandomcallActivity;
import fenrenex.freevideocall.textchat.randomvideochat.ads.MoreAppActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.LoginActivity;
import fenrenex.freevideocall.textchat.randomvideochat.livechat.SP_GroupActivity;

/**
 * Home screen. Each entry opens one part of the app. The call screens open the camera without
 * asking, so the permission is asked for here.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.random_call).setOnClickListener(v -> open(RandomcallActivity.class));
        findViewById(R.id.live_call).setOnClickListener(v -> open(LivecallActivity.class));
        findViewById(R.id.live_chat).setOnClickListener(v -> open(LoginActivity.class));
        findViewById(R.id.country_groups).setOnClickListener(v -> open(SP_GroupActivity.class));
        findViewById(R.id.more_apps).setOnClickListener(v -> open(MoreAppActivity.class));

        // The check runs each time the screen is created, a rotation included, so a permission
        // that is still missing is asked for again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is only handed back to onRequestPermissionsResult, which this class
            // doesn't override, so the user's answer is not read here.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    /**
     * Starts the given screen on top of this one. The home screen is not finished, so Back returns
     * to it.
     */
    private void open(Class<?> screen) {
        startActivity(new Intent(this, screen));
    }
}
