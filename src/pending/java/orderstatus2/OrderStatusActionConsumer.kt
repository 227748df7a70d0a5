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
            trackingViewModel.orderStatusPresentation?.let {
                // Ready and scheduled orders are handled by the view model; every other status
                // goes to the listener, if one is set.
                when (it.orderStatus) {
                    OrderStatusList.READY,
                    OrderStatusList.SCHEDULED -> orderViewModel.handleStatusAction()
                    else -> listener?.onStatusAction()
                }
            }
        }
    }
}
