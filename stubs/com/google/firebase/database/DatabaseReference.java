// Stand-in for the Firebase Realtime Database (not served by any registry): a location in the database. addValueEventListener
// tells the listener the current value at once and again after every setValue that touches the
// location; setValue is how the app's backend stand-in or a test puts data in.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null) throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        List<String> p = new ArrayList<>(path);
        p.addAll(FirebaseDatabase.split(pathString));
        return new DatabaseReference(database, p);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        // Calls onDataChange at once on the caller's thread, while Firebase delivers listener
        // events later on the main thread.
        database.listen(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unlisten(path, listener);
    }

    public void setValue(Object value) {
        database.write(path, value);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", path);
    }
}
