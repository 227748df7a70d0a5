package orderstatus2

import com.velrevo.presentation.models.orderStatus.OrderStatusList
import io.reactivex.functions.Consumer as Consumer2
import kotlin.Unit

/**
 * Consumidor RX que delega la acción según el estado actual de la orden.
 */
class OrderStatusActionConsumer(
    private val fragment: StatusFragment
) : Consumer2<Unit> {

    /**
     * Does nothing until a status presentation exists.
     */
    override fun accept(t: Unit) {
        fragment.apply {
            trackingViewModel.orderStatus?.let {
                // Cancelled and in-progress orders offer repeating the order, through the view
                // model's reorder event; every other status goes to the listener, if one is set.
                when (it.orderStatus) {
                    OrderStatusList.CANCELED,
                    OrderStatusList.PROGRESS -> orderViewModel.emitReorderEvent()
                    else -> listener?.onStatusAction()
                }
            }
        }
    }
}
