/*
 * Stores the chosen country on the cities activity before running the callback, so the callback
 * already sees it.
 */
package app.ui.listeners2

import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.views.activities.CitiesActivity

class CountrySelectedHandler(private val activity: CitiesActivity, private val callback: () -> Unit) : Function1<Country, Unit> {
    override fun invoke(p1: Country) {
        activity.selectedCountry = p1
        callback()
    }
}
