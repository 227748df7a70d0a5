// Stand-in for the Zendesk Chat SDK (not served by any registry): the chat engine for MessagingActivity.
package zendesk.chat;

import zendesk.messaging.Engine;

public final class ChatEngine implements Engine {
    private ChatEngine() {
    }

    public static Engine engine() {
        return new ChatEngine();
    }
}
