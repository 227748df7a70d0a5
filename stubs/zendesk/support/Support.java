// Stand-in for the Zendesk Support SDK (not served by any registry): the Support singleton.
// provider() is null until init(Zendesk) has run, as in the SDK; after that it hands out one
// in-memory ProviderStore whose help center answers from the categories, sections and articles
// put into it.
package zendesk.support;

import java.util.Locale;
import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private final ProviderStore store = new ProviderStore(this);
    private volatile boolean initialized;
    private volatile Locale helpCenterLocaleOverride;
    private volatile zendesk.core.Identity identity;

    public void init(Zendesk zendesk) {
        this.identity = zendesk.identity();
        this.initialized = true;
    }

    public ProviderStore provider() {
        return initialized ? store : null;
    }

    public void setHelpCenterLocaleOverride(Locale locale) {
        this.helpCenterLocaleOverride = locale;
    }

    public Locale getHelpCenterLocaleOverride() {
        return helpCenterLocaleOverride;
    }

    Locale localeOverride() {
        return helpCenterLocaleOverride;
    }

    zendesk.core.Identity identity() {
        return identity;
    }
}
