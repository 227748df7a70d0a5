/*
 * Stores the chosen country, which may be null, on the address screen and then runs the given
 * follow-up callback, so the callback sees the new value.
 */
package app.ui.address

import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.views.activities.addresses.AddressActivity

class CountrySelectedCallback(
    @JvmField val activity: AddressActivity,
    @JvmField val callback: () -> Unit
) :
    Function1<Country?, Unit> {
    override fun invoke(country: Country?): Unit {
        activity.country = country
        callback()
    }
}
