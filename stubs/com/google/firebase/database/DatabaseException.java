// Stand-in for the Firebase Realtime Database (not served by any registry): the database's runtime error.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
