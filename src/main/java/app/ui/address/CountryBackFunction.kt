/*
 * Callback that stores the chosen country on the SelectCountryActivity, then passes its code to
 * the view model's acceptPrivacyPolicy.
 */
package app.ui.address

import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.views.activities.addresses.SelectCountryActivity

public class CountryBackFunction(receiver: SelectCountryActivity) : Function1<Country, Unit> {

    private val receiver = receiver

    override fun invoke(country: Country): Unit {
        receiver.selectedCountry = country
        receiver.viewModel.acceptPrivacyPolicy(country.code)
    }
}
