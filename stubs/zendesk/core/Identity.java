// Stand-in for the Zendesk Core SDK (not served by any registry): the identity set on Zendesk.
package zendesk.core;

public interface Identity {
}
