// Stand-in for the Zendesk SDK (not served by any registry): com.zendesk.service.ErrorResponse,
// the error handed to ZendeskCallback.onError.
package com.zendesk.service;

/**
 * Only getReason here, while Zendesk's ErrorResponse also has getStatus and isNetworkError.
 */
public interface ErrorResponse {
    String getReason();
}
