// Replacement for the SendBird chat SDK: a channel that every user may enter.
package com.sendbird.android;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class OpenChannel extends BaseChannel {
    private static final Map<String, OpenChannel> channels = new LinkedHashMap<>();

    private OpenChannel(String url) {
        super(url);
    }

    public static void getChannel(String channelUrl, OpenChannelGetHandler handler) {
        get(channels, channelUrl, handler::onResult);
    }

    public static void createChannel(OpenChannelParams params, OpenChannelCreateHandler handler) {
        SendBirdException e = SendBird.notConnected();
        OpenChannel channel = null;
        if (e == null) {
            String url = params.channelUrl != null ? params.channelUrl : "open_" + UUID.randomUUID();
            channel = new OpenChannel(url);
            // A channel already under this URL is silently replaced, where the real service
            // refuses a duplicate URL.
            channels.put(url, channel);
        }
        OpenChannel created = channel;
        SendBird.post(() -> handler.onResult(created, e));
    }

    public void enter(OpenChannelEnterHandler handler) {
        SendBirdException e = SendBird.notConnected();
        // Only checks the connection, with no participant recorded as the real enter does.
        SendBird.post(() -> handler.onResult(e));
    }

    public interface OpenChannelGetHandler {
        void onResult(OpenChannel openChannel, SendBirdException e);
    }

    public interface OpenChannelCreateHandler {
        void onResult(OpenChannel openChannel, SendBirdException e);
    }

    public interface OpenChannelEnterHandler {
        void onResult(SendBirdException e);
    }
}
