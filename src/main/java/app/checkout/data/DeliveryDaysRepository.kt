package app.checkout.data

import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.domain.models.deliverytime.Day
import io.reactivex.Single as q_2

/**
 * Fetches selectable delivery days for a city, filtered by the cart contents and delivery type.
 */
interface DeliveryDaysRepository {
    fun getDeliveryDays(
        cityId: Int,
        zoneCode: String?,
        authToken: String?,
        cartItems: MutableList<CartEntityWithTotal?>?,
        deliveryDate: String?,
        deliveryType: Int,
        productIds: MutableList<Long?>?
    ): q_2<MutableList<Day?>?>?
}
