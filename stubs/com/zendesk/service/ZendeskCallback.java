// Stand-in for the Zendesk SDK (not served by any registry): com.zendesk.service.ZendeskCallback,
// the callback through which every Zendesk provider call reports its result.
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onError(ErrorResponse errorResponse);
}
