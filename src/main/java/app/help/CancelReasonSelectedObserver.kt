package app.help

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.domain.models.helpcenter.CancelReason
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import com.velrevo.presentation.views.fragments.helpcenter.OptionsCancelFragment

/**
 * Keeps the chosen reason and asks for confirmation, in the dispatched wording when the order
 * has left the store.
 */
class CancelReasonSelectedObserver(private val fragment: OptionsCancelFragment) : Observer<Event<CancelReason>> {
    override fun onChanged(event: Event<CancelReason>) {
        val reason = event.getContentIfNotHandled() ?: return
        fragment.previousPosition = fragment.selectedPosition
        fragment.selectedPosition = reason.id.toInt()
        fragment.orderId = fragment.orderIdArgument
        fragment.statusOrder = fragment.statusOrderArgument
        fragment.confirmCancelOrderSheetDialog.showConfirm(
            fragment.statusOrder == OrderStatusList.DISPATCHED.status
        )
    }
}
