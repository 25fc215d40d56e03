// Replacement for the SendBird chat SDK (com.sendbird.android), which no registry serves here.
// A small in-process chat service: it keeps users, channels and messages in memory and answers
// from them, one connected user at a time. Every result is delivered on the main looper.
package com.sendbird.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SendBird {
    static final int ERR_CONNECTION_REQUIRED = 800101;
    static final int ERR_NETWORK = 800120;
    static final int ERR_NOT_FOUND = 400201;

    static final Map<String, User> users = new LinkedHashMap<>();
    private static final Map<String, ChannelHandler> channelHandlers = new LinkedHashMap<>();
    private static final Map<String, String> channelHandlerOwners = new LinkedHashMap<>();
    private static Context appContext;
    private static User currentUser;

    public static boolean init(String appId, Context context) {
        appContext = context.getApplicationContext();
        return appId != null && !appId.isEmpty();
    }

    public static String getSDKVersion() {
        // A fixed string, not the version of a real SDK build.
        return "3.0.0";
    }

    static void post(Runnable result) {
        new Handler(Looper.getMainLooper()).post(result);
    }

    /** The error a call gets when no user is connected, else null. */
    static SendBirdException notConnected() {
        return currentUser == null
                ? new SendBirdException("Connection must be made before you call this.", ERR_CONNECTION_REQUIRED)
                : null;
    }

    /** Connects the user, known from then on to every later user. It fails when the device is offline. */
    public static void connect(String userId, ConnectHandler handler) {
        ConnectivityManager cm = appContext == null ? null
                : (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm == null ? null : cm.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            post(() -> handler.onConnected(null, new SendBirdException("Connection could not be established.", ERR_NETWORK)));
            return;
        }
        User user = users.get(userId);
        if (user == null) {
            user = new User(userId, "");
            users.put(userId, user);
        }
        currentUser = user;
        User connected = user;
        post(() -> handler.onConnected(connected, null));
    }

    public static void disconnect(DisconnectHandler handler) {
        currentUser = null;
        post(handler::onDisconnected);
    }

    public static User getCurrentUser() {
        return currentUser;
    }

    public static void updateCurrentUserInfo(String nickname, String profileUrl, UserInfoUpdateHandler handler) {
        SendBirdException e = notConnected();
        if (e == null) {
            // The profile URL is dropped, where the real SDK stores it with the nickname.
            currentUser.nickname = nickname;
        }
        post(() -> handler.onUpdated(e));
    }

    public static ApplicationUserListQuery createApplicationUserListQuery() {
        return new ApplicationUserListQuery();
    }

    /** The handler hears the messages that users other than the one connected now send. */
    public static void addChannelHandler(String identifier, ChannelHandler handler) {
        channelHandlers.put(identifier, handler);
        channelHandlerOwners.put(identifier, currentUser == null ? null : currentUser.getUserId());
    }

    public static void removeChannelHandler(String identifier) {
        channelHandlers.remove(identifier);
        channelHandlerOwners.remove(identifier);
    }

    static void deliver(BaseChannel channel, UserMessage message) {
        for (String id : new ArrayList<>(channelHandlers.keySet())) {
            ChannelHandler handler = channelHandlers.get(id);
            // Every handler but the sender's hears the message, whatever channels its user is in,
            // where the real SDK tells only the channel's members or participants.
            if (!message.getSender().getUserId().equals(channelHandlerOwners.get(id))) {
                post(() -> handler.onMessageReceived(channel, message));
            }
        }
    }

    public interface ConnectHandler {
        void onConnected(User user, SendBirdException e);
    }

    public interface DisconnectHandler {
        void onDisconnected();
    }

    public interface UserInfoUpdateHandler {
        void onUpdated(SendBirdException e);
    }

    public abstract static class ChannelHandler {
        public abstract void onMessageReceived(BaseChannel channel, BaseMessage message);
    }

    static List<User> knownUsers() {
        return new ArrayList<>(users.values());
    }
}
