// Replacement for the Firebase Realtime Database client: a read of one path, with its children
// ordered by key or by the value under one child key. Each snapshot is delivered on the main looper,
// unless the listener is removed before that.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class Query {
    final FirebaseDatabase database;
    final String path;
    final String orderKey;

    Query(FirebaseDatabase database, String path, String orderKey) {
        this.database = database;
        this.path = path;
        this.orderKey = orderKey;
    }

    /**
     * A second order replaces the first, where the real client throws when two orderBy calls are
     * combined.
     */
    public Query orderByChild(String key) {
        return new Query(database, path, key);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!database.listeners.remove(listener)) {
                return;
            }
            DataSnapshot snapshot;
            try {
                Object node = database.readTree();
                String key = null;
                for (String part : path.split("/")) {
                    if (part.isEmpty()) {
                        continue;
                    }
                    key = part;
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(part) : null;
                }
                snapshot = new DataSnapshot(key, node, orderKey);
            } catch (Exception e) {
                listener.onCancelled(new DatabaseError(e.getMessage()));
                return;
            }
            listener.onDataChange(snapshot);
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.listeners.remove(listener);
    }
}
