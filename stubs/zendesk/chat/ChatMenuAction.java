// Stand-in for the Zendesk Chat SDK (not served by any registry): the chat screen's menu entries.
package zendesk.chat;

public enum ChatMenuAction {
    /**
     * END_CHAT is the only entry here, whereas the SDK's enum also offers CHAT_TRANSCRIPT.
     */
    END_CHAT
}
