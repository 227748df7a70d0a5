/*
 * Reacts to a cancel reason chosen in OptionsCancelFragment. It either writes the choice into that
 * fragment's fields and shows its confirm sheet, or swaps in the forgotten-products sub menu.
 */
package app.help

import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.domain.models.helpcenter.CancelReason
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import com.velrevo.presentation.views.fragments.helpcenter.ForgotSomeProductsFragment
import com.velrevo.presentation.views.fragments.helpcenter.OptionsCancelFragment

/**
 * Keeps the chosen reason and asks for confirmation, in the dispatched wording when the order
 * has left the store. A reason with a sub menu (forgotten products) opens it first: edit the
 * order or cancel it with that reason.
 */
class CancelReasonSelectedObserver(private val fragment: OptionsCancelFragment) : Observer<Event<CancelReason>> {
    override fun onChanged(event: Event<CancelReason>) {
        // With no content to act on, the observer returns without touching the fragment.
        val reason = event.getContentIfNotHandled() ?: return
        if (reason.hasSubMenu) {
            val subMenu = ForgotSomeProductsFragment().apply {
                // The sub menu gets the order id, the reason id as a string and the order status
                // under these keys.
                arguments = bundleOf(
                    "order_id" to fragment.orderIdArgument,
                    "reason" to reason.id.toString(),
                    "status_order" to fragment.statusOrderArgument
                )
            }
            // This replaces the container that holds this fragment and adds a back-stack entry, so
            // Back returns to the reason list.
            fragment.parentFragmentManager.beginTransaction()
                .replace(fragment.id, subMenu).addToBackStack(null).commit()
            // The sub menu handles the choice from here, so no selection is recorded and no sheet
            // is shown.
            return
        }
        // The old position is saved before it is overwritten, so the fragment holds both the new
        // selection and the prior one.
        fragment.previousPosition = fragment.selectedPosition
        // The reason id doubles as the selected position.
        fragment.selectedPosition = reason.id.toInt()
        fragment.orderId = fragment.orderIdArgument
        fragment.statusOrder = fragment.statusOrderArgument
        // true selects the dispatched wording; it is passed when the order status equals
        // DISPATCHED's status.
        fragment.confirmCancelOrderSheetDialog.showConfirm(
            fragment.statusOrder == OrderStatusList.DISPATCHED.status
        )
    }
}
