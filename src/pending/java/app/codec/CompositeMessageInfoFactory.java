/*
 * Combines several MessageInfoFactory instances in array order: a type counts as supported if one
 * of the consulted factories supports it, and message info comes from the first of them that does.
 */
package app.codec;

public final class CompositeMessageInfoFactory implements MessageInfoFactory {
    public final MessageInfoFactory[] factories;

    public CompositeMessageInfoFactory(MessageInfoFactory... factories) {
        this.factories = factories;
    }

    // Only the first two factories are consulted.
    @Override
    public final boolean isSupported(Class<?> type) {
        MessageInfoFactory[] infoFactories = this.factories;
        // Indexes 0 and 1 directly, so the array must hold at least two factories; entries after
        // the second are never read.
        for (int i = 0; i < 2; i++) {
            if (infoFactories[i].isSupported(type)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final MessageInfo messageInfoFor(Class<?> type) {
        MessageInfoFactory[] infoFactories = this.factories;
        int i = 0;
        // Advances only on a miss, so the first supporting factory wins even if the second also
        // supports the type.
        while (i < 2) {
            MessageInfoFactory factory = infoFactories[i];
            if (!factory.isSupported(type)) {
                i++;
            } else {
                return factory.messageInfoFor(type);
            }
        }
        String valueOf = String.valueOf(type.getName());
        // Reached only when neither consulted factory supports the type; the exception message
        // names the class.
        throw new UnsupportedOperationException(valueOf.length() != 0 ? "No factory is available for message type: ".concat(valueOf) : new String("No factory is available for message type: "));
    }
}
