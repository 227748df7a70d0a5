/*
 * Factory that supports no type; messageInfoFor throws IllegalStateException if it is called
 * anyway.
 */
package app.codec;

public final class ThrowingMessageInfoFactory implements MessageInfoFactory {
    @Override
    public final boolean isSupported(Class<?> cls) {
        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> cls) {
        throw new IllegalStateException("This should never be called.");
    }
}
