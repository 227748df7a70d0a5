/*
 * Click listener for the back action on the cities screen. It either just closes the screen or
 * reopens the countries screen, carrying over the city/country flow and the current store.
 */
package app.ui.listeners2

import android.content.Intent
import android.view.View
import com.velrevo.presentation.views.activities.CitiesActivity
import com.velrevo.presentation.views.activities.CountriesActivity

class CitiesNavigationClickListener(private val activity: CitiesActivity) : View.OnClickListener {
    fun navigateBack() {
        activity.run {
            // When the screen was opened from countries, finishing returns there. Otherwise a new
            // CountriesActivity is started before finishing, so the user still lands on the
            // countries screen.
            if (getOriginScreen() == "countries") {
                finish()
            } else {
                val screenFlow = getScreenOpenedCityAndCountryFlow()
                val store = getCurrentStore()
                val intent = Intent(this, CountriesActivity::class.java).apply {
                    putExtra("EXTRA_SCREEN_OPENED_CITY_COUNTRY_FLOW", screenFlow)
                    putExtra("EXTRA_CURRENT_STORE", store)
                }

                startActivity(intent)
                finish()
            }
        }
    }

    override fun onClick(v: View) {
        navigateBack()
    }
}
