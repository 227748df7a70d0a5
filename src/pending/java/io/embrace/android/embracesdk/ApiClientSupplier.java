/*
 * Serves two roles from one class. As a CheckedSupplier, get calls one of three ApiClient fetch
 * methods on the held client. As a ValueQuery.QueryFilter, matches checks a query and value
 * against a held list through LocalConfig.listFilterMatches. Each method casts owner, so get works
 * only with the client constructor and matches only with the list constructor.
 */
package io.embrace.android.embracesdk;

import io.embrace.android.embracesdk.utils.exceptions.function.CheckedSupplier;

import java.util.List;

import query.ValueQuery;

public final class ApiClientSupplier
    implements CheckedSupplier,
    ValueQuery.QueryFilter {

    // Selects which call this instance forwards to; 3 marks the list filter.
    public final int kind;

    public final Object owner;

    public ApiClientSupplier(ApiClient owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public ApiClientSupplier(List parameter) {
        this.kind = 3;
        this.owner = parameter;
    }

    @Override
    public final boolean matches(ValueQuery arg1, Object arg2) {
        return LocalConfig.listFilterMatches((List) owner,
            arg1, arg2);
    }

    @Override
    public final Object get() {
        // Kind 0 fetches the result and 1 the alternate result; any other value takes the default
        // fetch.
        switch (kind) {
            case 0:
                return ApiClient.fetchResult(
                    (ApiClient) owner);
            case 1:
                return ApiClient.fetchAlternateResult(
                    (ApiClient) owner);
            default:
                return ApiClient.fetchDefaultResult(
                    (ApiClient) owner);
        }
    }
}
