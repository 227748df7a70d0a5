/*
 * Runs goToHelpCenterAction on a click, and does nothing when it is null.
 */
package orderstatus

import com.velrevo.presentation.views.components.orderStatus.ProductsOrderStatusComponent
import io.reactivex.functions.Consumer

class ProductsOrderStatusCallbackConsumer(private val productsOrderStatusComponent: ProductsOrderStatusComponent) :
    Consumer<Unit> {
    override fun accept(v: Unit) {
        productsOrderStatusComponent.goToHelpCenterAction?.invoke()
    }
}
