/*
 * Read-only List over another ProtoList: size, raw access and the unmodifiable view come from
 * delegate, mergeFrom throws UnsupportedOperationException, and add, set and remove keep the
 * throwing defaults of AbstractList.
 */
package app.codec;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class ReadOnlyStringList extends AbstractList implements RandomAccess, ProtoList {

    public final ProtoList delegate;

    public ReadOnlyStringList(ProtoList protoList) {
        this.delegate = protoList;
    }

    @Override
    public final ProtoList mutableCopy() {
        // Returns this rather than a copy, so the result stays read-only and tied to delegate.
        return this;
    }

    @Override
    public final Object get(int i) {
        // delegate must be a RawStringList here, or get throws ClassCastException.
        return ((RawStringList) this.delegate).get(i);
    }

    @Override
    public final Object getRaw(int i) {
        return this.delegate.getRaw(i);
    }

    @Override
    public final List<?> getUnmodifiableView() {
        return this.delegate.getUnmodifiableView();
    }

    @Override
    public final void mergeFrom(com.google.android.gms.internal.measurement.r0_2 other) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final Iterator<String> iterator() {
        return new iterators.UnmodifiableIterator(this);
    }

    @Override
    public final ListIterator<String> listIterator(int i) {
        return new iterators.UnmodifiableListIterator(this, i);
    }
}
