// Stand-in for the Google Places SDK (only far newer versions are served): a request for one place's details, limited to
// the listed fields; built through builder(placeId, fields).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.libraries.places.api.model.Place;
import java.util.ArrayList;
import java.util.List;

/**
 * Only package-private placeId(), fields() and cancellationToken() read the request back, where
 * the Places SDK has public getPlaceId(), getPlaceFields() and getCancellationToken().
 */
public final class FetchPlaceRequest {
    private final String placeId;
    private final List<Place.Field> fields;
    private final CancellationToken cancellationToken;

    private FetchPlaceRequest(Builder b) {
        this.placeId = b.placeId;
        this.fields = new ArrayList<>(b.fields);
        this.cancellationToken = b.cancellationToken;
    }

    public static Builder builder(String placeId, List<Place.Field> fields) {
        return new Builder(placeId, fields);
    }

    String placeId() {
        return placeId;
    }

    List<Place.Field> fields() {
        return fields;
    }

    CancellationToken cancellationToken() {
        return cancellationToken;
    }

    public static final class Builder {
        private final String placeId;
        private final List<Place.Field> fields;
        private CancellationToken cancellationToken;

        private Builder(String placeId, List<Place.Field> fields) {
            this.placeId = placeId;
            this.fields = fields;
        }

        public Builder setCancellationToken(CancellationToken cancellationToken) {
            this.cancellationToken = cancellationToken;
            return this;
        }

        public FetchPlaceRequest build() {
            return new FetchPlaceRequest(this);
        }
    }
}
