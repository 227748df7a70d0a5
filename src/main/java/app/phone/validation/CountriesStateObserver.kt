/*
 * Reacts to country list state on the phone entry screen: a selected state refills the picker and
 * applies the chosen country, while an idle state shows an error alert whose button reloads the
 * countries through ResendCodeHandler.
 */
package app.phone.validation

import androidx.lifecycle.Observer
import app.state.CountryState
import app.ui.widgets.showAlertMessage
import com.velrevo.R

class CountriesStateObserver<T : Any>(private val phoneFragment: EnterPhoneNumberFragment) : Observer<T> {

    /**
     * The observed value must be a CountryState; a null value does nothing.
     */
    override fun onChanged(countryState: T?) {
        (countryState as CountryState?)?.let { state ->
            when (state) {
                is CountryState.Selected -> {
                    phoneFragment.apply {
                        countryPicker.updateList(state.countries)
                        state.selected.let {
                            countryPicker.selectedCountry = it
                            updateCountryInfo(it)
                        }
                    }
                }
                is CountryState.Idle -> {
                    phoneFragment.let {
                        // No alert is shown when the fragment has no context.
                        it.context?.showAlertMessage(
                            message = it.getString(R.string.error_request),
                            buttonTextRes = R.string.btn_update,
                            callback = ResendCodeHandler(it)
                        )
                    }
                }
            }
        }
    }
}
