// Replacement for the SendBird chat SDK: a user of the chat service.
package com.sendbird.android;

public class User {
    private final String userId;
    String nickname;

    User(String userId, String nickname) {
        this.userId = userId;
        this.nickname = nickname;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickname() {
        return nickname;
    }
}
