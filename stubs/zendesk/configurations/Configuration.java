// Stand-in for the Zendesk Messaging SDK (not served by any registry): what
// MessagingActivity.builder().show(...) accepts as a screen configuration.
package zendesk.configurations;

public interface Configuration {
}
