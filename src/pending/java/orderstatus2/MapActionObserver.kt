/*
 * Steps through authentication before showing the map. A token result starts the Firebase sign-in.
 * A successful sign-in records a map-clicked event for the current order and requests the map from
 * the child map fragment, with the fragment as the callback. An error or loading state calls
 * setupMap. Signed-out and other states do nothing.
 */
package orderstatus2

import androidx.lifecycle.Observer
import app.analytics.events.OrderStatusMapClickedTracker
import app.state.AuthState
import com.google.android.gms.maps.SupportMapFragment
import com.velrevo.R

class MapActionObserver(
    private val fragment: OrderStatusMapFragment
) : Observer<AuthState> {

    override fun onChanged(value: AuthState?) {
        when (value) {
            is AuthState.SignedOut -> {
            }
            is AuthState.TokenFirebaseSuccess -> {
                val token = value.token
                val viewModel = fragment.getAuthViewModel()

                viewModel.authFirebase(token)
                return
            }
            is AuthState.FirebaseAuthSuccess -> {
                val session = fragment.getSession()
                // A missing order gives a null id, which toString turns into the text "null" in
                // the tracked event.
                val orderId = fragment.getOrderDetailsViewModel().orderDetails?.id
                session.trackEvent(
                    OrderStatusMapClickedTracker(session, orderId.toString())
                )

                val mapFragment = fragment.childFragmentManager
                    .findFragmentById(R.id.fcvMapContainer) as SupportMapFragment

                // The fragment itself receives the map once it is ready.
                mapFragment.getMapAsync(fragment)
                return
            }
            is AuthState.Error -> {
                fragment.setupMap()
                return
            }
            is AuthState.Loading -> {
                fragment.setupMap()
                return
            }
            else -> {}
        }
    }
}
