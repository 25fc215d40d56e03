// Replacement for the SendBird chat SDK: the settings an open channel is created with. The name is
// taken as given; nothing here reads it back.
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
