/*
 * Turns each AddressState into UI actions on AddressInputFragment: the cnlLoading overlay is shown
 * for AddressLoading and hidden by every other non-null state. A multi-match success, an empty
 * result and an idle state each wrap the fragment's typed text in an AddressSelected and pass it,
 * with the city chosen in citySelector, to a different listener method; with no city selected
 * nothing is forwarded. A single match goes straight to returnSelectedAddress. Both error states
 * show an alert whose callback finishes the activity.
 */
package app.address

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.state.AddressState
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.domain.models.addresses.AddressSelected
import views.hide
import views.show

class AddressStateObserver(
    val fragment: AddressInputFragment
) : Observer<AddressState> {
    /**
     * The state is nullable here, unlike in CityStateObserver, so the when must also cover null.
     */
    override fun onChanged(state: AddressState?) {
        when (state) {
            is AddressState.AddressLoading -> (fragment.findCachedViewById(
                R.id.cnlLoading
            ) as ConstraintLayout).show()
            is AddressState.AddressSuccess -> {
                (fragment.findCachedViewById(
                    R.id.cnlLoading
                ) as ConstraintLayout).hide()
                val addresses = state.addresses
                // For example, three matches go to showAddressCoincidences for the user to choose
                // from, while exactly one takes the else branch.
                if (addresses.size > 1) {
                    val addressSelected = AddressSelected().apply {
                        // Only addressText is filled in on this AddressSelected.
                        addressText = fragment.addressText
                    }
                    fragment.citySelector.selected?.let { city ->
                        fragment.listener.showAddressCoincidences(city, addressSelected, addresses)
                    }
                } else {
                    // first() throws on an empty list, so this branch needs AddressSuccess to
                    // carry at least one address.
                    val addressCoincidence = addresses.first()
                    // neighborhood and postalCode are sent as empty strings, and streetNumber
                    // becomes standardAddress.
                    fragment.returnSelectedAddress(
                        addressString = addressCoincidence.address,
                        latitude = addressCoincidence.latitude,
                        longitude = addressCoincidence.longitude,
                        neighborhood = "",
                        standardAddress = addressCoincidence.streetNumber,
                        route = addressCoincidence.route,
                        postalCode = ""
                    )
                }
            }
            is AddressState.AddressEmpty -> {
                (fragment.findCachedViewById(
                    R.id.cnlLoading
                ) as ConstraintLayout).hide()
                val addressSelected = AddressSelected().apply {
                    addressText = fragment.addressText
                }
                // No match leads to showAddressDetail instead.
                fragment.citySelector.selected?.let { city ->
                    fragment.listener.showAddressDetail(city, addressSelected)
                }
            }
            is AddressState.AddressIdle -> {
                (fragment.findCachedViewById(
                    R.id.cnlLoading
                ) as ConstraintLayout).hide()
                val addressSelected = AddressSelected().apply {
                    addressText = fragment.addressText
                }
                // Idle leads to openNotCoverageComment.
                fragment.citySelector.selected?.let { city ->
                    fragment.listener.openNotCoverageComment(city, addressSelected)
                }
            }
            is AddressState.AddressMessageError -> {
                (fragment.findCachedViewById(
                    R.id.cnlLoading
                ) as ConstraintLayout).hide()
                // When context is null, no alert is shown and the activity stays open.
                fragment.context?.showAlertMessage(
                    message = state.message,
                    callback = ActivityFinishLambda(this)
                )
            }
            is AddressState.AddressResourceError -> {
                (fragment.findCachedViewById(
                    R.id.cnlLoading
                ) as ConstraintLayout).hide()
                // Takes a string resource id instead of a message.
                fragment.context?.showAlertMessage(
                    messageRes = state.resourceId,
                    callback = ActivityFinishLambdaAlt(this)
                )
            }
            // The fragment clears the state before it observes and when its view goes.
            null -> Unit
        }
    }
}
