/*
 * Runs once per process, before any activity. PreferenceUtils gets its context here, ahead of any
 * screen calling its getters, and the SendBird client is initialised with APP_ID.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat;

import android.app.Application;

import com.sendbird.android.SendBird;

import fenrenex.freevideocall.textchat.randomvideochat.livechat.utils.PreferenceUtils;

/**
 * Sets up the saved chat settings and the chat service before any screen opens.
 */
public class BaseApplication extends Application {
    public static final String APP_ID = "YOUR_SENDBIRD_APP_ID";

    @Override
    public void onCreate() {
        super.onCreate();
        PreferenceUtils.init(getApplicationContext());
        SendBird.init(APP_ID, getApplicationContext());
    }
}
