/*
 * Handles the click on the order's products.
 */
package orderstatus

import com.velrevo.presentation.views.activities.EditOrderActivity
import com.velrevo.presentation.views.components.orderStatus.ProductsOrderStatusComponent
import io.reactivex.functions.Consumer

class EditOrderClickConsumer(private val productsOrderStatusComponent: ProductsOrderStatusComponent) :
    Consumer<Unit> {
    override fun accept(v: Unit) {
        // An editable order runs updateOrderProductsAction, or does nothing when it is null.
        if (productsOrderStatusComponent.isEditable) {
            productsOrderStatusComponent.updateOrderProductsAction?.invoke()
        } else {
            val orderId = productsOrderStatusComponent.orderDetail?.id
            val currentStatus = productsOrderStatusComponent.currentStatus
            // The event is tracked before the null check on orderId, so it is recorded even when
            // no screen opens.
            productsOrderStatusComponent.helpCenterEventsDispatcher?.trackProductChangeCheckout(
                productsOrderStatusComponent.orderDetail?.id.toString(),
                currentStatus,
                "orderStatusModifyProducts"
            )
            // EditOrderActivity opens only with a known order id; a missing payment method becomes
            // an empty string and a missing store id becomes 0.
            if (orderId != null) {
                EditOrderActivity.start(
                    productsOrderStatusComponent.context,
                    orderId,
                    productsOrderStatusComponent.orderDetail?.paymentMethod.orEmpty(),
                    productsOrderStatusComponent.orderDetail?.storeId ?: 0
                )
            }
        }
    }
}
