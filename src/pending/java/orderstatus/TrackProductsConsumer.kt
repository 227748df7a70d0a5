package orderstatus

import com.velrevo.presentation.views.components.orderStatus.ProductsOrderStatusComponent
import app.json.OrderStatusNavigator
import io.reactivex.functions.Consumer

class TrackProductsConsumer(private val productsOrderStatusComponent: ProductsOrderStatusComponent) :
    Consumer<Unit> {
    override fun accept(v: Unit) {
        // Opens the status screen with the user's name, email and phone, each read from the
        // component's user view model.
        OrderStatusNavigator.open(
            productsOrderStatusComponent.context,
            ProductsOrderStatusComponent.userViewModelOf(
                productsOrderStatusComponent
            ).userName(),
            ProductsOrderStatusComponent.userViewModelOf(
                productsOrderStatusComponent
            ).userEmail(),
            ProductsOrderStatusComponent.userViewModelOf(
                productsOrderStatusComponent
            ).userPhone()
        )
    }
}
