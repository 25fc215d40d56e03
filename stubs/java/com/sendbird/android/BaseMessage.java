// Replacement for the SendBird chat SDK: a message of a channel.
package com.sendbird.android;

public abstract class BaseMessage {
    private final String channelUrl;

    BaseMessage(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public String getChannelUrl() {
        return channelUrl;
    }
}
