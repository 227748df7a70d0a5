package app.codec;

/**
 * A field descriptor ordered by its own type, exposing field number, enum verifier and packing.
 */
public interface ComparableMessage<T extends ComparableMessage<T>> extends Comparable<T> {
  /** Gets the number of a field. */
  int getNumber();

  com.google.android.gms.internal.measurement.l1_2 getEnumVerifier();

  /** Return true if message field is packed */
  boolean isPacked();
}
