package app.ui.listeners2

import androidx.lifecycle.Observer
import app.state.CountriesState
import com.velrevo.presentation.views.activities.CountriesActivity
import loading.LoadingHelper
import app.ui.widgets.showAlertMessage

class CountriesStateObserver(private val activity: CountriesActivity) : Observer<CountriesState> {

    override fun onChanged(state: CountriesState) {
        when (state) {
            // Loading shows the spinner; every other handled state hides it.
            CountriesState.Loading -> LoadingHelper.showLoading(activity)
            is CountriesState.Success -> {
                // The adapter is filled before the spinner is hidden, so the list is in place when
                // loading ends.
                activity.countriesAdapter.setCountries(state.countries)
                LoadingHelper.hideLoading(activity)
            }
            is CountriesState.Idle -> {
                LoadingHelper.hideLoading(activity)
                // Idle shows an alert with no positive button, and its action closes the screen.
                activity.showAlertMessage(
                    callback = CountriesFinishAction(activity)
                )
            }
            is CountriesState.Error -> {
                LoadingHelper.hideLoading(activity)
                // Errors show the state's message resource; dismissing closes the screen.
                activity.showAlertMessage(
                    messageRes = state.resource,
                    callback = CountriesDismissAction(activity)
                )
            }
            else -> Unit
        }
    }

}
