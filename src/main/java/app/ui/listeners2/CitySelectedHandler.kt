/*
 * Reacts to a picked City: it shows loading, records the city as selectedCity, then opens home or
 * store depending on origin.
 */
package app.ui.listeners2

import com.velrevo.data.models.cities.City
import com.velrevo.presentation.views.activities.CitiesActivity
import loading.LoadingHelper

class CitySelectedHandler(
    private val activity: CitiesActivity
) : (City) -> Unit {
    override fun invoke(city: City) {
        LoadingHelper.showLoading(activity)
        activity.selectedCity = city
        // A "countries" origin defers to previousOrigin, and anything unmatched, such as
        // "countries" after any other screen, falls back to openHome.
        when {
            activity.origin() == "home" -> activity.openHome()
            activity.origin() == "store" -> activity.openStore()
            activity.origin() == "countries" && activity.previousOrigin() == "home" -> activity.openHome()
            activity.origin() == "countries" && activity.previousOrigin() == "store" -> activity.openStore()
            else -> activity.openHome()
        }
    }
}
