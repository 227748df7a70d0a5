/*
 * Opens the country picker dialog in the fragment's child fragment manager under the tag
 * "DialogCountries", logging the country list screen first.
 */
package app.phone.validation

import android.view.View

class CountryPickerClickListener(private val phoneFragment: EnterPhoneNumberFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        phoneFragment.analytics.trackScreen("phone_validation/country_list")
        phoneFragment.apply {
            countryPicker.show(
                childFragmentManager,
                "DialogCountries"
            )
        }
    }
}
