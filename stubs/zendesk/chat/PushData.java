// Stand-in for the Zendesk Chat SDK (not served by any registry): what processPushNotification makes of a chat push.
package zendesk.chat;

public final class PushData {
    private final Type type;
    private final String author;
    private final String message;

    PushData(Type type, String author, String message) {
        this.type = type;
        this.author = author;
        this.message = message;
    }

    public String getAuthor() {
        return author;
    }

    public String getMessage() {
        return message;
    }

    public Type getType() {
        return type;
    }

    public enum Type {
        MESSAGE, END
    }
}
