// Stand-in for the Zendesk Support SDK (not served by any registry): the ticket provider. Tickets
// are kept in memory, numbered in creation order, and tied to the identity set through
// Zendesk.setIdentity + Support.init; without an identity the call fails as in the SDK.
package zendesk.support;

import com.zendesk.service.SimpleErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;

public final class RequestProvider {
    private final Support support;
    private final List<Request> created = new ArrayList<>();

    RequestProvider(Support support) {
        this.support = support;
    }

    /**
     * Nothing leaves the device here, and ids count up in memory from "1", whereas the SDK creates
     * the ticket on the server, which assigns its id.
     */
    public void createRequest(CreateRequest request, ZendeskCallback<Request> callback) {
        if (request == null) {
            callback.onError(new SimpleErrorResponse("No request given"));
            return;
        }
        if (support.identity() == null) {
            callback.onError(new SimpleErrorResponse("No identity set: call Zendesk.setIdentity and Support.init first"));
            return;
        }
        Request result;
        synchronized (created) {
            result = new Request(String.valueOf(created.size() + 1), request);
            created.add(result);
        }
        callback.onSuccess(result);
    }

    /** The tickets created so far, oldest first. */
    public void getAllRequests(ZendeskCallback<List<Request>> callback) {
        synchronized (created) {
            callback.onSuccess(new ArrayList<>(created));
        }
    }
}
