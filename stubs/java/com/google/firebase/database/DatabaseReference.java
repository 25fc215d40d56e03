// Replacement for the Firebase Realtime Database client: a reference to one path of the tree.
package com.google.firebase.database;

public class DatabaseReference extends Query {
    DatabaseReference(FirebaseDatabase database, String path) {
        super(database, path, null);
    }

    public DatabaseReference child(String pathString) {
        // Unlike the real client, the path is not validated.
        return new DatabaseReference(database, path + "/" + pathString);
    }
}
