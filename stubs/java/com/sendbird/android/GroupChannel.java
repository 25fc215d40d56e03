// Replacement for the SendBird chat SDK: a channel of invited members.
package com.sendbird.android;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class GroupChannel extends BaseChannel {
    /**
     * Group channels live only in this map in memory and are lost with the process, where the real
     * service keeps them.
     */
    static final Map<String, GroupChannel> channels = new LinkedHashMap<>();

    private final Set<String> memberIds;
    private final boolean distinct;

    private GroupChannel(String url, Set<String> memberIds, boolean distinct) {
        super(url);
        this.memberIds = memberIds;
        this.distinct = distinct;
    }

    /**
     * Creates a channel of the connected user and the given users. A distinct channel with the same
     * members is reused rather than made again.
     */
    public static void createChannelWithUserIds(List<String> userIds, boolean isDistinct, GroupChannelCreateHandler handler) {
        SendBirdException e = SendBird.notConnected();
        GroupChannel channel = null;
        if (e == null) {
            Set<String> members = new LinkedHashSet<>();
            members.add(SendBird.getCurrentUser().getUserId());
            members.addAll(userIds);
            for (String id : members) {
                if (!SendBird.users.containsKey(id)) {
                    e = new SendBirdException("User not found: " + id, SendBird.ERR_NOT_FOUND);
                }
            }
            for (GroupChannel existing : channels.values()) {
                if (e == null && isDistinct && existing.distinct && existing.memberIds.equals(members)) {
                    channel = existing;
                }
            }
            if (e == null && channel == null) {
                channel = new GroupChannel("group_" + UUID.randomUUID(), members, isDistinct);
                channels.put(channel.getUrl(), channel);
            }
        }
        GroupChannel result = channel;
        SendBirdException error = e;
        SendBird.post(() -> handler.onResult(result, error));
    }

    public static void getChannel(String channelUrl, GroupChannelGetHandler handler) {
        get(channels, channelUrl, handler::onResult);
    }

    public static GroupChannelListQuery createMyGroupChannelListQuery() {
        return new GroupChannelListQuery();
    }

    boolean hasMember(String userId) {
        return memberIds.contains(userId);
    }

    /** The members with their nicknames of now. */
    public List<Member> getMembers() {
        List<Member> members = new ArrayList<>();
        for (String id : memberIds) {
            members.add(new Member(SendBird.users.get(id)));
        }
        return members;
    }

    public interface GroupChannelCreateHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }

    public interface GroupChannelGetHandler {
        void onResult(GroupChannel groupChannel, SendBirdException e);
    }
}
