/*
 * Makes list fields immutable and merges one object's list field into another's. Both methods pick
 * a strategy by the list's kind: ProtoList, the Collections unmodifiable wrapper,
 * ReadOnlyStringList, or an IndexedList that is also a FreezableList. Before appending, mergeList
 * swaps in a mutable list with capacity for both lists whenever the target cannot take additions.
 */
package app.codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ListMerger extends ListFieldHandler {
    /**
     * Used with isAssignableFrom to recognize lists already wrapped by
     * Collections.unmodifiableList.
     */
    public static final Class<?> UNMODIFIABLE_LIST_CLASS = Collections.unmodifiableList(Collections.emptyList()).getClass();

    /**
     * Replaces the field with an unmodifiable list. Freezable lists are frozen in place instead,
     * and lists that are already unmodifiable are left alone.
     */
    @Override
    public final void makeImmutable(Object obj, long j) {
        List list;
        List list2 = (List) com.google.android.gms.internal.measurement.k1_2.m(obj, j);
        if (list2 instanceof ProtoList) {
            // ProtoList supplies its own read-only view instead of the generic wrapper.
            list = ((ProtoList) list2).getUnmodifiableView();
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(list2.getClass())) {
            return;
        } else {
            if ((list2 instanceof IndexedList) && (list2 instanceof FreezableList)) {
                FreezableList freezableList = (FreezableList) list2;
                // A list that is already frozen needs no change.
                if (freezableList.isMutable()) {
                    freezableList.freeze();
                    return;
                }
                return;
            }
            list = Collections.unmodifiableList(list2);
        }
        com.google.android.gms.internal.measurement.k1_2.c.w(obj, j, list);
    }

    @Override
    public final <E> void mergeList(Object obj, Object obj2, long j) {
        List list = (List) com.google.android.gms.internal.measurement.k1_2.m(obj2, j);
        int size = list.size();
        List m = (List) com.google.android.gms.internal.measurement.k1_2.m(obj, j);
        // An empty target gets a replacement list with capacity for the source.
        if (m.isEmpty()) {
            // The new list keeps the target's kind. For example, a ProtoList target becomes an
            // ArrayProtoList.
            m = m instanceof ProtoList ? new ArrayProtoList(size) : ((m instanceof IndexedList) && (m instanceof FreezableList)) ? ((FreezableList) m).withCapacity(size) : new ArrayList(size);
            com.google.android.gms.internal.measurement.k1_2.c.w(obj, j, m);
        } else if (UNMODIFIABLE_LIST_CLASS.isAssignableFrom(m.getClass())) {
            // The copy is sized for both lists, so 3 existing and 2 incoming elements give
            // capacity 5.
            ArrayList copy = new ArrayList(m.size() + size);
            copy.addAll(m);
            com.google.android.gms.internal.measurement.k1_2.c.w(obj, j, copy);
            m = copy;
        } else if (m instanceof ReadOnlyStringList) {
            ArrayProtoList protoList = new ArrayProtoList(m.size() + size);
            // Inserts at the end of the new empty list.
            protoList.addAll(protoList.size(), (ReadOnlyStringList) m);
            com.google.android.gms.internal.measurement.k1_2.c.w(obj, j, protoList);
            m = protoList;
        } else if ((m instanceof IndexedList) && (m instanceof FreezableList)) {
            FreezableList freezableList = (FreezableList) m;
            if (!freezableList.isMutable()) {
                // A frozen list cannot grow, so it is replaced by a copy with room for the merge.
                m = freezableList.withCapacity(m.size() + size);
                com.google.android.gms.internal.measurement.k1_2.c.w(obj, j, m);
            }
        }
        int size2 = m.size();
        int size3 = list.size();
        // Skipped when the target is empty, because the target field then takes the source list
        // directly.
        if (size2 > 0 && size3 > 0) {
            m.addAll(list);
        }
        // With an empty target, the source list object itself is stored, and the list written at
        // step 45 is dropped.
        com.google.android.gms.internal.measurement.k1_2.c.w(obj, j, size2 > 0 ? m : list);
    }
}
