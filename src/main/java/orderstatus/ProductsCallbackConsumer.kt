/*
 * Forwards a products click to onProductsAction, and does nothing when the actions are null.
 */
package orderstatus

import com.velrevo.presentation.views.components.orderStatus.ProductsOrderStatusComponent
import io.reactivex.functions.Consumer

class ProductsCallbackConsumer(private val productsOrderStatusComponent: ProductsOrderStatusComponent) :
    Consumer<Unit> {
    override fun accept(v: Unit) {
        productsOrderStatusComponent.productsOrderStatusActions?.onProductsAction()
    }
}
