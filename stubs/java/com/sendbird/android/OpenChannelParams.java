// Replacement for the SendBird chat SDK: the settings an open channel is created with. Only the
// URL is used; the name is ignored.
package com.sendbird.android;

public class OpenChannelParams {
    String channelUrl;

    public OpenChannelParams setName(String name) {
        return this;
    }

    public OpenChannelParams setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
        return this;
    }
}
