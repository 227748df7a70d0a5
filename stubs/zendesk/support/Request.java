// Stand-in for the Zendesk Support SDK (not served by any registry): a created ticket, returned by
// RequestProvider.createRequest with the id the provider gave it.
package zendesk.support;

public class Request {
    private final String id;
    private final CreateRequest source;

    Request(String id, CreateRequest source) {
        this.id = id;
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return source.getSubject();
    }

    public String getDescription() {
        return source.getDescription();
    }

    public java.util.List<String> getTags() {
        return source.getTags();
    }

    CreateRequest source() {
        return source;
    }
}
