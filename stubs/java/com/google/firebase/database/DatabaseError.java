// Replacement for the Firebase Realtime Database client: the note that a read was cancelled.
package com.google.firebase.database;

public class DatabaseError {
}
