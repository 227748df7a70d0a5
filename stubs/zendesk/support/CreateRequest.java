// Stand-in for the Zendesk Support SDK (not served by any registry): the ticket the app builds and
// hands to RequestProvider.createRequest.
package zendesk.support;

public class CreateRequest {
}
