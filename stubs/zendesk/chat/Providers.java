// Stand-in for the Zendesk Chat SDK (not served by any registry): the chat providers handed out by Chat.providers().
package zendesk.chat;

public final class Providers {
    private final PushNotificationsProvider push = new PushNotificationsProvider();

    Providers() {
    }

    public PushNotificationsProvider pushNotificationsProvider() {
        return push;
    }
}
