// Stand-in for the Zendesk Core SDK (not served by any registry): the Zendesk singleton, which
// holds the identity the app sets; Support.init reads it from here.
package zendesk.core;

public enum Zendesk {
    INSTANCE;

    private volatile Identity identity;

    public void setIdentity(Identity identity) {
        this.identity = identity;
    }

    /** The identity last set, or null; read by the Support stand-in. */
    public Identity identity() {
        return identity;
    }
}
