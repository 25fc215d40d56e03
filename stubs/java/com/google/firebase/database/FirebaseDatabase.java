// Replacement for the Firebase Realtime Database client (com.google.firebase.database), which no
// registry serves here. It reads the whole database tree from the JSON file named by the system
// property "firebase.database.file" (sample: stubs/firebase-database.json) and answers reads from it.
package com.google.firebase.database;

import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashSet;
import java.util.Set;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** Listeners whose snapshot is still to come. */
    final Set<ValueEventListener> listeners = new HashSet<>();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }

    /** The tree as the file holds it now; read again for every listener, as the data may change. */
    JSONObject readTree() throws IOException, org.json.JSONException {
        String file = System.getProperty(FILE_PROPERTY);
        if (file == null) {
            throw new IOException("No database file: set the system property " + FILE_PROPERTY);
        }
        return new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
    }
}
