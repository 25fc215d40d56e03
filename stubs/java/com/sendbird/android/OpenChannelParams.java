// Replacement for the SendBird chat SDK: the settings an open channel is created with.
package com.sendbird.android;

public class OpenChannelParams {
    String name;
    String channelUrl;

    public OpenChannelParams setName(String name) {
        this.name = name;
        return this;
    }

    public OpenChannelParams setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
        return this;
    }
}
