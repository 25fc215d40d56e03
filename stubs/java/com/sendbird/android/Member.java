// Replacement for the SendBird chat SDK: a member of a group channel.
package com.sendbird.android;

public class Member extends User {
    Member(User user) {
        super(user.getUserId(), user.getNickname());
    }
}
