// Stand-in for the Firebase Realtime Database (not served by any registry): turns values into the stored tree (nested maps
// and lists of strings, numbers and booleans) and copies trees for snapshots.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tree {
    private static final Gson GSON = new Gson();

    private Tree() {
    }

    static Object from(Object value) {
        if (value == null) return null;
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object fromJson(JsonElement e) {
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject()) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> en : ((JsonObject) e).entrySet()) {
                Object v = fromJson(en.getValue());
                if (v != null) m.put(en.getKey(), v);
            }
            return m.isEmpty() ? null : m;
        }
        if (e.isJsonArray()) {
            // Kept as a List, so a path cannot reach its items, while Firebase stores an array as
            // children keyed by index "0", "1" and so on.
            List<Object> l = new ArrayList<>();
            for (JsonElement x : e.getAsJsonArray()) l.add(fromJson(x));
            return l;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        if (p.isNumber()) {
            double d = p.getAsDouble();
            return d == Math.rint(d) && Math.abs(d) < 9.0e15 ? (Object) (long) d : (Object) d;
        }
        return p.getAsString();
    }

    static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> m = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) m.put((String) e.getKey(), copy(e.getValue()));
            return m;
        }
        if (node instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<?>) node) l.add(copy(x));
            return l;
        }
        return node;
    }
}
