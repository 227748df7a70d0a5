// Stand-in for the Firebase Realtime Database (not served by any registry): the error given to ValueEventListener.onCancelled.
package com.google.firebase.database;

/**
 * Lacks getCode and getMessage, which Firebase's DatabaseError has.
 */
public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
