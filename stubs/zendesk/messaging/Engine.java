// Stand-in for the Zendesk Messaging SDK (not served by any registry): a conversation engine
// given to MessagingActivity.builder().withEngines(...).
package zendesk.messaging;

public interface Engine {
}
