/*
 * Shared constants: an iterator from VariantIterator(1) cast to Iterator<Object>, and an
 * EmptyIterable.
 */
package app.codec;

import java.util.Iterator;

public final class Iterators {
    public static final Iterator<Object> EMPTY_ITERATOR = (Iterator<Object>) (Iterator) new iteration.VariantIterator(1);
    public static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();
}
