// Stand-in for the Zendesk Support SDK (not served by any registry): the store of providers that
// Support.provider() returns.
package zendesk.support;

public final class ProviderStore {
    private final HelpCenterProvider helpCenter;
    private final RequestProvider requests;
    private final UploadProvider uploads = new UploadProvider();

    ProviderStore(Support support) {
        this.helpCenter = new HelpCenterProvider(support);
        this.requests = new RequestProvider(support);
    }

    public HelpCenterProvider helpCenterProvider() {
        return helpCenter;
    }

    public RequestProvider requestProvider() {
        return requests;
    }

    public UploadProvider uploadProvider() {
        return uploads;
    }
}
