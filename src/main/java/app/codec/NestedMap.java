/*
 * Holds one two-level string map, stored by reference as passed in.
 */
package app.codec;

import java.util.Map;

public final class NestedMap {
    public final Map<String, Map<String, String>> map;

    public NestedMap(Map<String, Map<String, String>> map) {
        this.map = map;
    }
}
