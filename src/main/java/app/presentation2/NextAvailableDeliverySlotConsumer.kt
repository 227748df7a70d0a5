/*
 * Success callback for the next delivery slot. It casts the value to NextAvailableDeliverySlot and
 * copies each day, with its time windows, into the presentation model
 * InfoNextAvailableDeliverySlot. It then publishes the original domain object as Success.
 */
package app.presentation2

import app.rx.Consumer2
import app.state.DeliverySlotState
import com.velrevo.domain.models.NextAvailableDeliverySlot
import com.velrevo.presentation.models.InfoNextAvailableDeliverySlot

class NextAvailableDeliverySlotConsumer<T>(val viewModel: NextAvailableDeliverySlotViewModel) :
    Consumer2<T> {
    override fun accept(t: T) {
        val nextAvailableDeliverySlot = t as NextAvailableDeliverySlot
        val nextDelivery = nextAvailableDeliverySlot.nextAvailableDelivery
        // Each day keeps its id, day, date and value, and its times are copied field by field in
        // the order of the Time constructor.
        val deliverySlot = nextDelivery.map { delivery ->
            val times = delivery.times.map { time ->
                InfoNextAvailableDeliverySlot.Time(
                    time.deliveryAmount,
                    time.id,
                    time.isExpress,
                    time.isNew,
                    time.realDeliveryAmount,
                    time.selected,
                    time.time,
                    time.value,
                    time.zoneId
                )
            }

            InfoNextAvailableDeliverySlot.NextAvailableDelivery(
                delivery.id,
                delivery.day,
                delivery.date,
                delivery.value,
                times
            )
        }
        // deliverySlotInfo is set before the state is published, so an observer reacting to
        // Success finds it initialized.
        viewModel.deliverySlotInfo = InfoNextAvailableDeliverySlot(deliverySlot)
        viewModel.deliverySlotState.setValue(DeliverySlotState.Success(nextAvailableDeliverySlot))
    }
}
