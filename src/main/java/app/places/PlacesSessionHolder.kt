package app.places

import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.gms.tasks.CancellationTokenSource as TaskResultHolder

/**
 * Holder for a [PlacesClient] and its session.
 *
 * @property placesClient the client to use when downloading the data from [FetchPlaceSingle]
 */
class PlacesSessionHolder(val placesClient: PlacesClient) {

    /**
     * Represents the current session to use when downloading a place.
     */
    val sessionToken: AutocompleteSessionToken = AutocompleteSessionToken.newInstance()

    /**
     * First pending task held by this session.
     */
    var pendingTask: TaskResultHolder? = null

    /**
     * Second pending task held by this session.
     */
    var secondPendingTask: TaskResultHolder? = null
}
