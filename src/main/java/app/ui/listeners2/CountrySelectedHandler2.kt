/*
 * Handles a tapped country by logging it to analytics and then opening the cities screen. The new
 * intent carries the country, plus the store and the flow marker copied from the incoming intent.
 */
package app.ui.listeners2

import android.content.Intent
import com.velrevo.domain.models.countries.Country
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.CitiesActivity
import com.velrevo.presentation.views.activities.CountriesActivity

class CountrySelectedHandler2(private val activity: CountriesActivity) : (Country) -> Unit {

    override fun invoke(country: Country) {
        activity.analyticsTracker.trackCountrySelected(country.name)
        // A missing flow extra becomes an empty string, so the cities screen always receives this
        // key.
        val screenOpenedCityCountryFlow = activity.intent.getStringExtra("EXTRA_SCREEN_OPENED_CITY_COUNTRY_FLOW") ?: ""
        // The store may be null and is forwarded unchanged.
        val store = activity.intent?.extras?.getParcelable<Store>("EXTRA_CURRENT_STORE")
        val intent = Intent(activity, CitiesActivity::class.java)
            .putExtra("screen", "countries")
            .putExtra("EXTRA_COUNTRY", country)
            .putExtra("EXTRA_CURRENT_STORE", store)
            .putExtra("EXTRA_SCREEN_OPENED_CITY_COUNTRY_FLOW", screenOpenedCityCountryFlow)
        activity.startActivity(intent)
    }

}
