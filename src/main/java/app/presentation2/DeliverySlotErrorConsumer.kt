/*
 * Error callback for the next delivery slot. An empty result and an unavailable delivery both
 * become Unavailable. A changed delivery time becomes MessageNotAvailable with the exception's
 * message, or an empty string when it has none.
 */
package app.presentation2

import app.delivery.exception.DeliveryTimeChangedException
import app.delivery.exception.UnavailableDeliveryException
import app.exception.EmptyException
import app.rx.Consumer2
import app.state.DeliverySlotState

class DeliverySlotErrorConsumer<T>(val viewModel: NextAvailableDeliverySlotViewModel) :
    Consumer2<T> {
    override fun accept(t: T) {
        val updateResult = viewModel.deliverySlotState::setValue
        // Any other error matches no branch and leaves deliverySlotState unchanged.
        when (t) {
            is EmptyException -> updateResult(DeliverySlotState.Unavailable)
            is UnavailableDeliveryException -> updateResult(DeliverySlotState.Unavailable)
            is DeliveryTimeChangedException -> updateResult(DeliverySlotState.MessageNotAvailable(t.message.orEmpty()))
        }
    }
}
