/*
 * Adapts a primitive byte source to the raw Iterator: next boxes the result of nextByte, and
 * remove always throws.
 */
package app.codec;

import java.util.Iterator;

public abstract class AbstractByteIterator implements Iterator {
    public abstract byte nextByte();

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object next() {
        return Byte.valueOf(nextByte());
    }
}
