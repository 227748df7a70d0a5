package app.checkout.data

import com.velrevo.domain.models.ordersPreferences.Preferences
import io.reactivex.Single as q_2

/**
 * Fetches the user's order preferences with the session token.
 */
interface OrderPreferencesRepository {
    fun getPreferences(userId: Long, accessToken: String): q_2<Preferences>
}
