// Stand-in for the Firebase Realtime Database (not served by any registry): the listener told the value at a location, and again
// on every change to it.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
