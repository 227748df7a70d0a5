/*
 * Growable list of primitive doubles that boxes to Double at the List interface, with the first
 * size slots of array holding the live values. Mutators call the inherited ensureMutable before
 * changing state, check indexes against size, shift elements with System.arraycopy and bump
 * modCount. add(Object) goes through addDouble, the unboxed append path. Bulk add and equals take
 * a fast path when the other side is also a DoubleArrayList and otherwise defer to the superclass.
 */
package app.codec;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class DoubleArrayList extends OrderEventTracker implements RandomAccess, DoubleList {
    /**
     * Backing storage; its length is the capacity and may exceed size, and slots at or past size
     * are ignored.
     */
    public double[] array;
    /**
     * Count of live elements; every index check tests against this, not against array.length.
     */
    public int size;

    public DoubleArrayList() {
        // Default list starts empty with room for 10 values.
        this(new double[10], 0);
    }

    public DoubleArrayList(double[] elements, int size) {
        // Adopts the given array without copying it; size must not exceed elements.length.
        this.array = elements;
        this.size = size;
    }

    public final String outOfBoundsMessage(int i) {
        return format.MessageBuilder.build(35, "Index:", i, ", Size:", this.size);
    }

    public final void checkIndex(int i) {
        // Valid indexes are 0 through size - 1; get, set and remove rely on this check.
        if (i < 0 || i >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
    }

    @Override
    public final CopyableList truncatedCopy(int i) {
        // Copies into a new array of length i, keeping the same size; i below size throws
        // IllegalArgumentException. E.g. size 3, capacity 10, i = 5 gives a new list with capacity
        // 5 holding the same three values.
        if (i >= this.size) {
            return new DoubleArrayList(Arrays.copyOf(this.array, i), this.size);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Double)) {
            return -1;
        }
        double doubleValue = ((Double) obj).doubleValue();
        int size = size();
        for (int i = 0; i < size; i++) {
            // Compares with ==, so NaN is never found and 0.0 matches -0.0, unlike equals, which
            // compares bit patterns.
            if (this.array[i] == doubleValue) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean contains(Object obj) {
        return indexOf(obj) != -1;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final Object set(int i, Object obj) {
        // The cast and unboxing run before ensureMutable, so a non-Double fails with
        // ClassCastException and a null with NullPointerException before any mutability check.
        double doubleValue = ((Double) obj).doubleValue();
        ensureMutable();
        checkIndex(i);
        double d = this.array[i];
        this.array[i] = doubleValue;
        return Double.valueOf(d);
    }

    @Override
    public final void add(int i, Object obj) {
        double doubleValue = ((Double) obj).doubleValue();
        ensureMutable();
        int currentSize = this.size;
        // An index equal to size is allowed and appends at the end.
        if (i < 0 || i > currentSize) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(i));
        }
        double[] elements;
        // With spare capacity the tail shifts right by one in place; e.g. size 3, inserting at 1
        // moves slots 1..2 to 2..3. Otherwise both halves are copied into a new array sized by
        // ArrayGrowth.newCapacity, leaving a gap at i.
        if (currentSize < this.array.length) {
            elements = this.array;
            System.arraycopy(elements, i, elements, i + 1, currentSize - i);
        } else {
            double[] grown = new double[arrays.ArrayGrowth.newCapacity(currentSize, 3, 2, 1)];
            System.arraycopy(this.array, 0, grown, 0, i);
            System.arraycopy(this.array, i, grown, i + 1, this.size - i);
            this.array = grown;
        }
        this.array[i] = doubleValue;
        this.size++;
        this.modCount++;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        double d = this.array[i];
        int i2 = this.size;
        // Skips the shift when removing the last element; e.g. size 4, remove(1) moves the 2
        // values at 2..3 down to 1..2.
        if (i < i2 - 1) {
            double[] elements = this.array;
            System.arraycopy(elements, i + 1, elements, i, (i2 - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Double.valueOf(d);
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return Double.valueOf(this.array[i]);
    }

    @Override
    public final boolean add(Object obj) {
        // Unboxes and appends through addDouble; a null argument throws NullPointerException.
        addDouble(((Double) obj).doubleValue());
        return true;
    }

    @Override
    public final boolean addAll(Collection collection) {
        ensureMutable();
        Charset charset = ProtoInternal.CHARSET;
        // getClass() is called so that a null collection throws NullPointerException before any
        // work.
        collection.getClass();
        // Any other collection type goes through the superclass addAll.
        if (!(collection instanceof DoubleArrayList)) {
            return super.addAll(collection);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) collection;
        int i = doubleArrayList.size;
        // An empty source changes nothing and leaves modCount as it was.
        if (i == 0) {
            return false;
        }
        int i2 = this.size;
        // A combined size past Integer.MAX_VALUE throws OutOfMemoryError; otherwise the array
        // grows to exactly the combined size when it lacks room, e.g. 8 + 5 values into capacity
        // 10 give capacity 13.
        if (Integer.MAX_VALUE - i2 >= i) {
            i += i2;
            if (i > this.array.length) {
                this.array = Arrays.copyOf(this.array, i);
            }
            System.arraycopy(doubleArrayList.array, 0, this.array, this.size, doubleArrayList.size);
            this.size = i;
            this.modCount++;
            return true;
        }
        throw new OutOfMemoryError();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoubleArrayList)) {
            // Lists of other types are compared by the superclass.
            return super.equals(obj);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) obj;
        if (this.size != doubleArrayList.size) {
            return false;
        }
        double[] otherElements = doubleArrayList.array;
        for (int i = 0; i < this.size; i++) {
            // Compares bit patterns, so NaN equals NaN and 0.0 differs from -0.0; hashCode hashes
            // the same bits, which keeps the two consistent.
            if (Double.doubleToLongBits(this.array[i]) != Double.doubleToLongBits(otherElements[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 1;
        for (int i2 = 0; i2 < this.size; i2++) {
            // Starts at 1 and folds in each element as hash * 31 plus ProtoInternal.hashLong of
            // its bits.
            i = (i * 31) + ProtoInternal.hashLong(Double.doubleToLongBits(this.array[i2]));
        }
        return i;
    }

    @Override
    public final void removeRange(int i, int i2) {
        ensureMutable();
        // Only toIndex < fromIndex is rejected here; the tail from i2 slides down to i. E.g. size
        // 5, removeRange(1, 3) moves the 2 values from index 3 to index 1 and leaves size 3.
        if (i2 >= i) {
            double[] elements = this.array;
            System.arraycopy(elements, i2, elements, i, this.size - i2);
            this.size -= i2 - i;
            this.modCount++;
            return;
        }
        throw new IndexOutOfBoundsException("toIndex < fromIndex");
    }

    public final void addDouble(double d) {
        ensureMutable();
        int i = this.size;
        double[] elements = this.array;
        // A full array is copied into a new one sized by ArrayGrowth.newCapacity before the value
        // is stored.
        if (i == elements.length) {
            double[] grown = new double[arrays.ArrayGrowth.newCapacity(i, 3, 2, 1)];
            System.arraycopy(elements, 0, grown, 0, i);
            this.array = grown;
        }
        double[] target = this.array;
        int i2 = this.size;
        this.size = i2 + 1;
        target[i2] = d;
    }

    static {
        new DoubleArrayList(new double[0], 0).mutable = false;
    }
}
