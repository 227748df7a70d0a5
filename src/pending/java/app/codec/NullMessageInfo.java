/*
 * Every accessor executes throw null, so each call raises NullPointerException instead of
 * returning a value.
 */
package app.codec;

public final class NullMessageInfo implements MessageInfo {
    @Override
    public final FieldType getFieldType() {
        throw null;
    }

    @Override
    public final int getNumber() {
        throw null;
    }

    @Override
    public final boolean isLite() {
        throw null;
    }
}
