// Replacement for the Firebase Realtime Database client: why a read was cancelled.
package com.google.firebase.database;

public class DatabaseError {
    public static final int UNAVAILABLE = -10;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError{code=" + code + ", message=" + message + "}";
    }
}
