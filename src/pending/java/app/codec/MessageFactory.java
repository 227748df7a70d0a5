/*
 * Answers whether a message class is supported and returns its field info.
 */
package app.codec;

public interface MessageFactory {
    public boolean isSupported(final Class<?> messageType);

    FieldInfoHolder messageInfoFor(final Class<?> messageType);
}
