// Stand-in for the Firebase Realtime Database (not served by any registry): an immutable copy of the value at one location.
// getValue(Class) converts the stored tree (maps, lists, strings, numbers, booleans) into the
// class, field by field (through Gson, which is on the app's class path); a missing value is null.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class DataSnapshot {
    private static final Gson GSON = new Gson();
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        try {
            // Maps by Gson field names here, while Firebase's own mapper uses public fields,
            // getters and setters and honours @PropertyName.
            return GSON.fromJson(GSON.toJsonTree(value), valueType);
        } catch (JsonSyntaxException | IllegalStateException e) {
            throw new DatabaseException("Failed to convert value of type " + value.getClass().getName()
                    + " to type " + valueType.getName() + ": " + e.getMessage());
        }
    }
}
