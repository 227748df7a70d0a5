/*
 * Single-method interface that yields one primitive boolean through getValue.
 */
package app.codec;

public interface BooleanValue {
    boolean getValue();
}
