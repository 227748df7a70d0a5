// Stand-in for the Zendesk Chat SDK (not served by any registry): the Chat singleton, keeping the providers configuration the app sets and one set of
// providers.
package zendesk.chat;

public enum Chat {
    INSTANCE;

    private final Providers providers = new Providers();
    private volatile ChatProvidersConfiguration configuration;

    public void setChatProvidersConfiguration(ChatProvidersConfiguration configuration) {
        this.configuration = configuration;
    }

    public Providers providers() {
        return providers;
    }
}
