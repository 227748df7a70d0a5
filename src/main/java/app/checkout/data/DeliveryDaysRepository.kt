package app.checkout.data

import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.domain.models.deliverytime.Day
import io.reactivex.Single as q_2

/**
 * Fetches selectable delivery days for the zone and location, filtered by the cart contents, the
 * store and the campaigns that apply.
 */
interface DeliveryDaysRepository {
    fun getDeliveryDays(
        zoneId: Int,
        label: String,
        code: String,
        cartProducts: List<CartEntityWithTotal>,
        authToken: String,
        storeId: Int,
        campaignIds: List<Long>?
    ): q_2<List<Day>>
}
