// Replacement for the SendBird chat SDK: what open and group channels share, their messages.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseChannel {
    private final String url;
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

    public PreviousMessageListQuery createPreviousMessageListQuery() {
        return new PreviousMessageListQuery(this);
    }

    public interface SendUserMessageHandler {
        void onSent(UserMessage message, SendBirdException e);
    }
}
