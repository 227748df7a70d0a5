/*
 * Holds two objects, chosen by constructor, and forwards them to one static method. Kinds 0 and 1
 * serve get as a CheckedSupplier: an ApiClient with an EmbraceConnection goes to
 * ApiClient.fetchWithConnection, and a session service with a SessionMessage goes to
 * EmbraceSessionService.supplyForSessionMessage. Kind 2 serves matches as a
 * ValueQuery.QueryFilter, passing the held query and list plus the call's query and value to
 * LocalConfig.queryFilterMatches.
 */
package io.embrace.android.embracesdk;

import io.embrace.android.embracesdk.networking.EmbraceConnection;
import io.embrace.android.embracesdk.utils.exceptions.function.CheckedSupplier;

import java.util.List;

import query.ValueQuery;

public final class ConnectionAwareFilter
    implements CheckedSupplier,
    ValueQuery.QueryFilter {

    // Selects which call this instance forwards to.
    public final int kind;

    public final Object primary;

    public final Object secondary;

    public ConnectionAwareFilter(ApiClient primary, EmbraceConnection secondary) {
        this.kind = 0;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ConnectionAwareFilter(EmbraceSessionService primary, SessionMessage secondary) {
        this.kind = 1;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ConnectionAwareFilter(ValueQuery primary, List secondary) {
        this.kind = 2;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final boolean matches(ValueQuery arg1, Object arg2) {
        // Casts without checking kind, so only instances built from a ValueQuery and a List can
        // act as a filter.
        return LocalConfig.queryFilterMatches(
            (ValueQuery) primary,
            (List) secondary,
            arg1,
            arg2);
    }

    @Override
    public final Object get() {
        // Kind 0 takes the connection fetch; 1 and any other value take the session branch.
        switch (kind) {
            case 0:
                return ApiClient.fetchWithConnection(
                    (ApiClient) primary,
                    (EmbraceConnection) secondary);
            default:
                return EmbraceSessionService.supplyForSessionMessage(
                    (EmbraceSessionService) primary,
                    (SessionMessage) secondary);
        }
    }
}
