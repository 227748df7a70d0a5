package app.checkout.data

import com.velrevo.domain.models.ordersPreferences.Preferences
import io.reactivex.Single as q_2

/**
 * Fetches order preferences for a city and country.
 */
interface OrderPreferencesRepository {
    fun getPreferences(cityId: Long, countryCode: String?): q_2<Preferences?>?
}
