// Stand-in for the Zendesk Chat SDK (not served by any registry): what processPushNotification makes of a chat push.
package zendesk.chat;

public final class PushData {
    private final Type type;

    PushData(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        MESSAGE, END
    }
}
