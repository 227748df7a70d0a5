package orderstatus

import com.velrevo.presentation.views.components.orderStatus.ProductsOrderStatusComponent
import app.json.openChat
import io.reactivex.functions.Consumer

class TrackProductsConsumer(private val productsOrderStatusComponent: ProductsOrderStatusComponent) :
    Consumer<Unit> {
    override fun accept(v: Unit) {
        // Opens the support chat with the user's name, phone and email, each read from the
        // component's user view model.
        productsOrderStatusComponent.context.openChat(
            productsOrderStatusComponent.userViewModel.getFullName(),
            productsOrderStatusComponent.userViewModel.getPhone(),
            productsOrderStatusComponent.userViewModel.getEmail()
        )
    }
}
