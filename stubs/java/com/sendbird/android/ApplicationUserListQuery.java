// Replacement for the SendBird chat SDK: lists the users who have connected to the service.
package com.sendbird.android;

import java.util.List;

public class ApplicationUserListQuery {
    ApplicationUserListQuery() {
    }

    public void next(UserListQueryResultHandler handler) {
        SendBirdException e = SendBird.notConnected();
        // Each call gives all users again, with no paging.
        List<User> result = e == null ? SendBird.knownUsers() : null;
        SendBird.post(() -> handler.onResult(result, e));
    }

    public interface UserListQueryResultHandler {
        void onResult(List<User> list, SendBirdException e);
    }
}
