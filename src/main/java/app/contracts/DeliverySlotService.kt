/*
 * Looks up the next available delivery slot for a city and pickupPoints value.
 */
package app.contracts

import com.velrevo.domain.models.NextAvailableDeliverySlot
import io.reactivex.Single as q_2

interface DeliverySlotService {
    fun getNextAvailableSlot(cityId: Int, pickupPoints: Int): q_2<NextAvailableDeliverySlot>
}
