// Stand-in for the Google Places SDK (only far newer versions are served): Places.createClient.
// Every client reads the same in-memory place store (see InMemoryPlacesClient), filled by the app
// or a test with InMemoryPlacesClient.shared().addPlace(...).
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.InMemoryPlacesClient;
import com.google.android.libraries.places.api.net.PlacesClient;

/**
 * createClient skips the Places SDK's check, which throws until Places.initialize has run.
 */
public final class Places {
    private Places() {
    }

    public static PlacesClient createClient(Context context) {
        if (context == null) throw new NullPointerException("Context must not be null.");
        return InMemoryPlacesClient.shared();
    }
}
