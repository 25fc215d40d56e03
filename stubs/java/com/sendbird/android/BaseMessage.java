// Replacement for the SendBird chat SDK: a message of a channel.
package com.sendbird.android;

public abstract class BaseMessage {
}
