// Stand-in for the Zendesk Chat SDK (not served by any registry): keeps the push token the app registers and tells chat
// pushes from others: a push whose data has "type" = "zd.chat.msg" or "zd.chat.end" is a chat
// message or chat end (with the push's "author" and "message"); anything else is not a chat push (null).
package zendesk.chat;

import java.util.Map;

public final class PushNotificationsProvider {
    private volatile String pushToken;

    PushNotificationsProvider() {
    }

    public void registerPushToken(String token) {
        this.pushToken = token;
    }

    public PushData processPushNotification(Map<String, String> data) {
        if (data == null) return null;
        String type = data.get("type");
        if ("zd.chat.msg".equals(type)) return new PushData(PushData.Type.MESSAGE, data.get("author"), data.get("message"));
        if ("zd.chat.end".equals(type)) return new PushData(PushData.Type.END, data.get("author"), data.get("message"));
        return null;
    }
}
