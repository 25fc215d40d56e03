// Replacement for the SendBird chat SDK: a text message, with its sender as they were when it was sent.
package com.sendbird.android;

public class UserMessage extends BaseMessage {
    private final String message;
    private final User sender;

    UserMessage(String message, User sender) {
        this.message = message;
        this.sender = new User(sender.getUserId(), sender.getNickname());
    }

    public String getMessage() {
        return message;
    }

    public User getSender() {
        return sender;
    }
}
