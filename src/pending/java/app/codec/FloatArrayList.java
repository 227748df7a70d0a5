/*
 * Growable list of primitive floats, stored as an array plus a logical size; slots at or beyond
 * size are ignored. Mutators call ensureMutable before changing anything, and index checks go
 * through ensureIndexInRange. Boxed Float objects are unboxed at the List interface methods.
 * Equality and hashing compare bit patterns, while indexOf and contains use numeric ==.
 */
package app.codec;

import arith.IntMath;
import text.StringConcat;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public final class FloatArrayList extends AbstractProtobufList implements RandomAccess, MutableProtobufList {

  static {
    new FloatArrayList(new float[0], 0).isMutable = false;
  }

  public float[] values;
  public int size;

  /** Constructs a mutable list by using the given array as backing store. */
  public FloatArrayList(float[] other, int size) {
    values = other;
    this.size = size;
  }

  public FloatArrayList() {
    this(new float[10], 0);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof FloatArrayList)) {
      return super.equals(o);
    }
    FloatArrayList other = (FloatArrayList) o;
    if (size != other.size) {
      return false;
    }

    final float[] arr = other.values;
    for (int i = 0; i < size; i++) {
      // Comparing bits makes NaN equal NaN and 0.0f differ from -0.0f, which matches hashCode.
      if (Float.floatToIntBits(values[i]) != Float.floatToIntBits(arr[i])) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    for (int i = 0; i < size; i++) {
      result = (31 * result) + Float.floatToIntBits(values[i]);
    }
    return result;
  }

  @Override
  public ProtobufList mutableCopyWithCapacity(int capacity) {
    if (capacity < size) {
      // Can't shrink and throw away items beyond the new size.
      throw new IllegalArgumentException();
    }
    // Arrays.copyOf zero-fills the slots beyond the old length in the copy.
    return new FloatArrayList(Arrays.copyOf(values, capacity), size);
  }

  public void addFloat(float element) {
    ensureMutable();
    // The array is full when size equals its length; the new length comes from IntMath.mulDivAdd
    // on the current size.
    if (size == values.length) {
      // Grow the backing array
      int length = IntMath.mulDivAdd(size, 3, 2, 1);
      float[] result = new float[length];

      System.arraycopy(values, 0, result, 0, size);
      values = result;
    }

    values[size++] = element;
  }

  @Override
  public boolean contains(Object o) {
    return indexOf(o) != -1;
  }

  @Override
  public int indexOf(Object o) {
    if (!(o instanceof Float)) {
      return -1;
    }
    float element = (Float) o;
    int n = size();
    for (int i = 0; i < n; i++) {
      // Numeric == means a NaN is never found and 0.0f matches a stored -0.0f, unlike equals.
      if (values[i] == element) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public boolean addAll(Collection collection) {
    ensureMutable();

    Charset charset = ProtoStrings.charset;
    Objects.requireNonNull(collection);
    // Collection types other than FloatArrayList are handed to the base class.
    if (!(collection instanceof FloatArrayList)) {
      return super.addAll(collection);
    }

    FloatArrayList list = (FloatArrayList) collection;
    // Adding an empty list changes nothing, returns false and leaves modCount as it was.
    if (list.size == 0) {
      return false;
    }

    // Checked by subtraction so the sum never overflows: with size MAX_VALUE-5 and 10 incoming, 5
    // < 10 and it throws.
    int overflow = Integer.MAX_VALUE - size;
    if (overflow < list.size) {
      // We can't actually represent a list this large.
      throw new OutOfMemoryError();
    }

    int newSize = size + list.size;
    if (newSize > values.length) {
      // Grows to exactly newSize, leaving no spare room for later adds.
      values = Arrays.copyOf(values, newSize);
    }

    System.arraycopy(list.values, 0, values, size, list.size);
    size = newSize;
    modCount++;
    return true;
  }

  @Override
  public boolean add(Object element) {
    addFloat((Float) element);
    return true;
  }

  @Override
  public void add(int index, Object element) {
    float value = (Float) element;
    ensureMutable();
    if (index < 0 || index > size) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
    }

    // Example: [a,b,c] with spare room, add(1,x) shifts b and c right one slot and stores x,
    // giving [a,x,b,c].
    if (size < values.length) {
      // Shift everything over to make room
      System.arraycopy(values, index, values, index + 1, size - index);
    } else {
      // Grow the backing array
      float[] result = new float[IntMath.mulDivAdd(size, 3, 2, 1)];

      // Copy over prefix
      System.arraycopy(values, 0, result, 0, index);

      // Copy over suffix
      System.arraycopy(values, index, result, index + 1, size - index);
      values = result;
    }

    values[index] = value;
    size++;
    modCount++;
  }

  @Override
  public Object remove(int index) {
    ensureMutable();
    ensureIndexInRange(index);
    float value = values[index];
    // Removing the last element needs no shift; its old value stays in the array past size.
    if (index < size - 1) {
      System.arraycopy(values, index + 1, values, index, size - index - 1);
    }
    size--;
    modCount++;
    return value;
  }

  @Override
  public Object set(int index, Object element) {
    float newValue = (Float) element;
    ensureMutable();
    ensureIndexInRange(index);
    float previousValue = values[index];
    values[index] = newValue;
    return previousValue;
  }

  @Override
  public void removeRange(int fromIndex, int toIndex) {
    ensureMutable();
    if (toIndex < fromIndex) throw new IndexOutOfBoundsException("toIndex < fromIndex");
    // Example: size 5, removeRange(1,3) moves indices 3..4 down to 1..2 and leaves size 3. A
    // negative fromIndex or a toIndex past size makes arraycopy throw IndexOutOfBoundsException.
    System.arraycopy(values, toIndex, values, fromIndex, size - toIndex);
    size -= (toIndex - fromIndex);
    modCount++;
  }

  public void ensureIndexInRange(int index) {
    if (index < 0 || index >= size) {
      throw new IndexOutOfBoundsException(makeOutOfBoundsMessage(index));
    }
  }

  public String makeOutOfBoundsMessage(int index) {
    return StringConcat.concat(35, "Index:", index, ", Size:", size);
  }

  @Override
  public Object get(int index) {
    ensureIndexInRange(index);
    // The float is returned boxed as a Float.
    return values[index];
  }

  @Override
  public int size() {
    return size;
  }
}
