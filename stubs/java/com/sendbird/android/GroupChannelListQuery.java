// Replacement for the SendBird chat SDK: lists the group channels of the connected user.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.List;

public class GroupChannelListQuery {
    GroupChannelListQuery() {
    }

    public void next(GroupChannelListQueryResultHandler handler) {
        SendBirdException e = SendBird.notConnected();
        List<GroupChannel> mine = null;
        if (e == null) {
            mine = new ArrayList<>();
            // Every call gives all the user's channels in creation order, with no paging.
            for (GroupChannel channel : GroupChannel.channels.values()) {
                if (channel.hasMember(SendBird.getCurrentUser().getUserId())) {
                    mine.add(channel);
                }
            }
        }
        List<GroupChannel> result = mine;
        SendBird.post(() -> handler.onResult(result, e));
    }

    public interface GroupChannelListQueryResultHandler {
        void onResult(List<GroupChannel> list, SendBirdException e);
    }
}
