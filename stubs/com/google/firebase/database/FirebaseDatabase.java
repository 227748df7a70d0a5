// Stand-in for the Firebase Realtime Database (not served by any registry): one database (one in-memory tree per database URL).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private final String url;
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<List<String>, List<ValueEventListener>> listeners = new HashMap<>();

    FirebaseDatabase(String url) {
        this.url = url;
    }

    private static FirebaseDatabase defaultInstance;

    /** The database of the default Firebase app. */
    public static synchronized FirebaseDatabase getInstance() {
        // Named "default" here and tied to no app or URL, while Firebase's getInstance opens the
        // database URL of the default app.
        if (defaultInstance == null) defaultInstance = new FirebaseDatabase("default");
        return defaultInstance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    // ---- the tree, used by DatabaseReference ----

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            if (!(node instanceof Map)) return null;
            node = ((Map<?, ?>) node).get(key);
        }
        return Tree.copy(node);
    }

    @SuppressWarnings("unchecked")
    void write(List<String> path, Object value) {
        Object tree = Tree.from(value);
        synchronized (this) {
            if (path.isEmpty()) {
                root.clear();
                // A value that is not a map, written at the root, is dropped here and leaves the
                // root empty, while Firebase stores a leaf at the root.
                if (tree instanceof Map) root.putAll((Map<String, Object>) tree);
            } else {
                Map<String, Object> node = root;
                for (String key : path.subList(0, path.size() - 1)) {
                    Object next = node.get(key);
                    if (!(next instanceof Map)) {
                        next = new LinkedHashMap<String, Object>();
                        node.put(key, next);
                    }
                    node = (Map<String, Object>) next;
                }
                String last = path.get(path.size() - 1);
                if (tree == null) node.remove(last); else node.put(last, tree);
            }
        }
        notifyAffected(path);
    }

    void listen(List<String> path, ValueEventListener listener) {
        synchronized (this) {
            listeners.computeIfAbsent(path, k -> new ArrayList<>()).add(listener);
        }
        listener.onDataChange(new DataSnapshot(read(path)));
    }

    synchronized void unlisten(List<String> path, ValueEventListener listener) {
        List<ValueEventListener> atPath = listeners.get(path);
        if (atPath != null) atPath.remove(listener);
    }

    /** Listeners at, above or below the written location hear the new value of their location. */
    private void notifyAffected(List<String> written) {
        List<Map.Entry<List<String>, List<ValueEventListener>>> hit = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<List<String>, List<ValueEventListener>> e : listeners.entrySet()) {
                List<String> p = e.getKey();
                int n = Math.min(p.size(), written.size());
                // Every listener whose path is equal to, above or below the written one hears each
                // write here, changed or not, while Firebase fires only when its location's data
                // changes.
                if (p.subList(0, n).equals(written.subList(0, n))) {
                    hit.add(new java.util.AbstractMap.SimpleEntry<>(p, new ArrayList<>(e.getValue())));
                }
            }
        }
        for (Map.Entry<List<String>, List<ValueEventListener>> e : hit) {
            for (ValueEventListener l : e.getValue()) l.onDataChange(new DataSnapshot(read(e.getKey())));
        }
    }

    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : Arrays.asList(path.split("/"))) {
            if (s.isEmpty()) continue;
            if (s.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + path
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            out.add(s);
        }
        return out;
    }
}
