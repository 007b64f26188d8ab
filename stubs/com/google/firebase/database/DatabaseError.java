// Stand-in for the Firebase Realtime Database client: a failed read. The in-memory tree never
// fails, so nothing makes one; the type is what ValueEventListener.onCancelled takes.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new RuntimeException(message);
    }
}
