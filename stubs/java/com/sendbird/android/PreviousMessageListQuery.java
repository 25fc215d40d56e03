// Replacement for the SendBird chat SDK: reads the latest messages of a channel.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreviousMessageListQuery {
    private final BaseChannel channel;

    PreviousMessageListQuery(BaseChannel channel) {
        this.channel = channel;
    }

    /** The last limit messages, oldest first, or newest first when reverse is set. */
    public void load(int limit, boolean reverse, MessageListQueryResult handler) {
        SendBirdException e = SendBird.notConnected();
        // Each call starts again from the newest message, where the real query goes further back
        // on every call.
        List<BaseMessage> all = channel.messages;
        List<BaseMessage> result = e != null ? null
                : new ArrayList<>(all.subList(Math.max(0, all.size() - limit), all.size()));
        if (result != null && reverse) {
            Collections.reverse(result);
        }
        SendBird.post(() -> handler.onResult(result, e));
    }

    public interface MessageListQueryResult {
        void onResult(List<BaseMessage> messages, SendBirdException e);
    }
}
