/*
 * Static getters and setters over one private SharedPreferences file named "sendbird", opened
 * through the context given to init. Setters use apply, which returns at once and writes to disk
 * later. Getters return "" for a value that was never set.
 */
package fenrenex.freevideocall.textchat.randomvideochat.livechat.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat user's id, nickname and connected flag, kept between starts. init must run first.
 */
public class PreferenceUtils {
    private static final String PREFERENCE_KEY_USER_ID = "userId";
    private static final String PREFERENCE_KEY_NICKNAME = "nickname";
    private static final String PREFERENCE_KEY_CONNECTED = "connected";

    /**
     * BaseApplication passes the application context, so no screen is kept alive here. Before init
     * this is null and every accessor throws NullPointerException.
     */
    private static Context mAppContext;

    public static void init(Context appContext) {
        mAppContext = appContext;
    }

    private static SharedPreferences getSharedPreferences() {
        return mAppContext.getSharedPreferences("sendbird", Context.MODE_PRIVATE);
    }

    public static void setUserId(String userId) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_USER_ID, userId).apply();
    }

    public static String getUserId() {
        return getSharedPreferences().getString(PREFERENCE_KEY_USER_ID, "");
    }

    public static void setNickname(String nickname) {
        getSharedPreferences().edit().putString(PREFERENCE_KEY_NICKNAME, nickname).apply();
    }

    public static String getNickname() {
        return getSharedPreferences().getString(PREFERENCE_KEY_NICKNAME, "");
    }

    public static void setConnected(boolean tf) {
        getSharedPreferences().edit().putBoolean(PREFERENCE_KEY_CONNECTED, tf).apply();
    }
}
