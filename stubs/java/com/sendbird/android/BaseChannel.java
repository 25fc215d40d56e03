// Replacement for the SendBird chat SDK: what open and group channels share, their messages.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

public abstract class BaseChannel {
    private final String url;
    /**
     * Messages live only in this object's memory, so they are lost when the process ends, where
     * the real service keeps them.
     */
    final List<BaseMessage> messages = new ArrayList<>();

    BaseChannel(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public UserMessage sendUserMessage(String text, SendUserMessageHandler handler) {
        SendBirdException e = SendBird.notConnected();
        if (e != null) {
            SendBird.post(() -> handler.onSent(null, e));
            return null;
        }
        UserMessage message = new UserMessage(text, SendBird.getCurrentUser());
        messages.add(message);
        SendBird.post(() -> handler.onSent(message, null));
        SendBird.deliver(this, message);
        return message;
    }

    /** Gives the result the channel under the URL, or why there is none. */
    static <C extends BaseChannel> void get(Map<String, C> channels, String channelUrl,
                                            BiConsumer<C, SendBirdException> result) {
        SendBirdException e = SendBird.notConnected();
        C channel = e == null ? channels.get(channelUrl) : null;
        SendBirdException error = e != null || channel != null ? e
                : new SendBirdException("Channel not found: " + channelUrl, SendBird.ERR_NOT_FOUND);
        SendBird.post(() -> result.accept(channel, error));
    }

    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery(this);
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }
}
