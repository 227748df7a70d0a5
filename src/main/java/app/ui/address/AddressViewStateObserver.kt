/*
 * Turns each ProcessState it receives into changes on a SelectAddressActivity: it shows or hides
 * the LoadingHelper overlay, fills the country and city labels from the activity's location view
 * model, refreshes views and raises alerts. It keeps no state of its own; every branch reads and
 * writes the activity and its binding directly, so each call needs that binding in place.
 */
package app.ui.address

import androidx.lifecycle.Observer
import app.credits.getCountryName
import app.presentation.ViewModelUtils
import app.state.ProcessState
import app.ui.widgets.showAlertMessage
import com.velrevo.R
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import loading.LoadingHelper

internal class AddressViewStateObserver(
    private val activity: SelectAddressActivity
) : Observer<ProcessState> {

    override fun onChanged(value: ProcessState?) {
        when (value) {
            is ProcessState.ProcessIdle -> {
                LoadingHelper.show(activity)
            }

            is ProcessState.ProcessStarted -> {
                // With no selected country, the country label keeps its current text.
                activity.getLocationViewModel().selectedCountry?.let {
                    activity.binding.txvCountry.text =
                        getCountryName(it.id, activity.resources, it.name)
                }
            }

            is ProcessState.ProcessPaused -> {
                with(activity.binding.txvCity) {
                    activity.getLocationViewModel().selectedCity?.let {
                        text = ViewModelUtils.getCityTitle(it.id, resources, it.city)
                    }
                    // The city field is enabled whether or not a city was selected.
                    isEnabled = true
                }
            }

            is ProcessState.ProcessStopped -> {
                // The city label is emptied and disabled before the views refresh, then the
                // no-cities alert appears.
                LoadingHelper.hide(activity)
                activity.binding.txvCity.text = ""
                activity.binding.txvCity.isEnabled = false
                activity.refreshViews()
                activity.showAlertMessage(messageRes = R.string.error_no_cities)
            }

            is ProcessState.ProcessCompleted -> {
                activity.refreshViews()
                LoadingHelper.hide(activity)
            }

            is ProcessState.ProcessCancelled -> {
                // Cancelling replaces the shown addresses with an empty list.
                activity.showAddresses(listOf())

                LoadingHelper.hide(activity)
            }

            is ProcessState.ErrorReturnMessage -> {
                // The error branches use LoadingHelper.dismiss rather than hide, then alert with
                // this message text or, below, a string resource.
                LoadingHelper.dismiss(activity)
                activity.showAlertMessage(message = value.message)
            }

            is ProcessState.ErrorReturnResource -> {
                LoadingHelper.dismiss(activity)
                activity.showAlertMessage(messageRes = value.resource)
            }

            // A null state changes nothing.
            null -> Unit
        }
    }
}
