// Stand-in for the Firebase Realtime Database (not served by any registry): the path part of a database URL.
package com.google.firebase.database.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Path {
    private final List<String> keys;

    public Path(String path) {
        List<String> k = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) k.add(s);
        this.keys = Collections.unmodifiableList(k);
    }

    public boolean isEmpty() {
        return keys.isEmpty();
    }

    @Override
    public String toString() {
        return keys.isEmpty() ? "/" : "/" + String.join("/", keys);
    }
}
