/*
 * Walks an r0_2 value byte by byte: the limit is read once from source.m() at construction, and
 * position advances from 0 toward it.
 */
package app.codec;

import java.util.NoSuchElementException;

public final class ByteStringIterator extends AbstractByteIterator {
    public final com.google.android.gms.internal.measurement.r0_2 source;
    public int position = 0;
    public final int limit;

    public ByteStringIterator(com.google.android.gms.internal.measurement.r0_2 source) {
        this.source = source;
        this.limit = source.m();
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.limit;
    }

    @Override
    public final byte nextByte() {
        int i = this.position;
        // Past the limit nextByte throws NoSuchElementException and leaves position unchanged.
        if (i >= this.limit) {
            throw new NoSuchElementException();
        }
        this.position = i + 1;
        return this.source.i(i);
    }
}
