/*
 * Next delivery slot outcome: unavailable with no data, the found slot, or a message string.
 */
package app.state

import com.velrevo.domain.models.NextAvailableDeliverySlot

sealed class DeliverySlotState {
    object Unavailable : DeliverySlotState()
    data class Success(val information: NextAvailableDeliverySlot) : DeliverySlotState()
    data class MessageNotAvailable(val message: String) : DeliverySlotState()
}
