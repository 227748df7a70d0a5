/*
 * An Rx consumer for the cancel-delivery click on the forgotten-products screen, which shows that
 * fragment's confirm sheet.
 */
package app.help

import com.velrevo.presentation.models.orderStatus.OrderStatusList
import com.velrevo.presentation.views.fragments.helpcenter.ForgotSomeProductsFragment
import io.reactivex.functions.Consumer

/**
 * "Cancel the delivery" asks for confirmation, in the dispatched wording when the order has left
 * the store.
 */
class ConfirmSheetHideConsumer(private val fragment: ForgotSomeProductsFragment) : Consumer<Unit> {
    override fun accept(t: Unit) {
        // The status is read on each click, so the wording follows the fragment's current order
        // status.
        fragment.confirmCancelOrderSheetDialog.showConfirm(
            ForgotSomeProductsFragment.getStatusOrder(fragment) == OrderStatusList.DISPATCHED.status
        )
    }
}
