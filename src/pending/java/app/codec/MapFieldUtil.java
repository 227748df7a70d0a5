/*
 * Static helpers over MapField values: a size computation that returns 0 for an empty map, and a
 * merge of one map into another.
 */
package app.codec;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldUtil {

  // Sizing of map entries is not available here; any entry fails.
  public static final int computeMapSize(int fieldNumber, Object mapField, Object metadata) {
    MapField<?, ?> mf = (MapField<?, ?>) mapField;
    MapEntryInfo meta = (MapEntryInfo) metadata;
    if (!mf.isEmpty()) {
      Iterator<? extends Map.Entry<?, ?>> iterator = mf.entrySet().iterator();
      if (iterator.hasNext()) {
        Map.Entry<?, ?> entry = iterator.next();
        entry.getKey();
        entry.getValue();
        throw null;
      }
    }
    return 0;
  }

  public static final Object mergeMaps(Object target, Object source) {
    MapField targetMap = (MapField) target;
    MapField sourceMap = (MapField) source;
    // An empty source returns the target unchanged, even when the target is immutable.
    if (!sourceMap.isEmpty()) {
      if (!targetMap.isMutable) {
        // An immutable target is swapped for a new mutable map, copied when it has entries, so
        // callers must use the returned map rather than the argument.
        targetMap = targetMap.isEmpty() ? new MapField<>() : new MapField<>(targetMap);
      }
      targetMap.ensureMutable();
      if (!sourceMap.isEmpty()) {
        targetMap.putAll(sourceMap);
      }
    }
    return targetMap;
  }
}
