// Stand-in for the Firebase Realtime Database (not served by any registry): hands out one FirebaseDatabase per database (repo).
package com.google.firebase.database;

import com.google.firebase.database.core.RepoInfo;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabaseComponent {
    private final Map<RepoInfo, FirebaseDatabase> instances = new HashMap<>();

    public synchronized FirebaseDatabase get(RepoInfo repo) {
        return instances.computeIfAbsent(repo, r -> new FirebaseDatabase(r.toString()));
    }
}
