/*
 * One-method interface whose get returns a boolean flag value.
 */
package app.codec;

public interface BooleanFlag2 {
    boolean get();
}
