// Stand-in for the Google Places SDK (only far newer versions are served): an autocomplete request (query, country,
// session token, cancellation token), built through builder().
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

/**
 * Only package-private query(), country() and cancellationToken() read the request back, with no
 * getter for the session token, where the Places SDK has public getQuery(), getCountry(),
 * getSessionToken() and getCancellationToken().
 */
public final class FindAutocompletePredictionsRequest {
    private final String query;
    private final String country;
    private final AutocompleteSessionToken sessionToken;
    private final CancellationToken cancellationToken;

    private FindAutocompletePredictionsRequest(Builder b) {
        this.query = b.query;
        this.country = b.country;
        this.sessionToken = b.sessionToken;
        this.cancellationToken = b.cancellationToken;
    }

    public static Builder builder() {
        return new Builder();
    }

    String query() {
        return query;
    }

    String country() {
        return country;
    }

    CancellationToken cancellationToken() {
        return cancellationToken;
    }

    public static final class Builder {
        private String query;
        private String country;
        private AutocompleteSessionToken sessionToken;
        private CancellationToken cancellationToken;

        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public Builder setCountry(String country) {
            this.country = country;
            return this;
        }

        public Builder setSessionToken(AutocompleteSessionToken sessionToken) {
            this.sessionToken = sessionToken;
            return this;
        }

        public Builder setCancellationToken(CancellationToken cancellationToken) {
            this.cancellationToken = cancellationToken;
            return this;
        }

        public FindAutocompletePredictionsRequest build() {
            return new FindAutocompletePredictionsRequest(this);
        }
    }
}
