package app.department

import app.state.AddToCartResult
import com.velrevo.presentation.views.events.HandlerDepartmentEvents

class QuantityUpdateHandler(
    private val adapter: ProductListAdapter
) : io.reactivex.functions.Consumer<HandlerDepartmentEvents.Event> {

    override fun accept(event: HandlerDepartmentEvents.Event) {
        // Relies on UpdateQuantityFilter running first; other event types would fail this cast.
        val quantityEvent = event as HandlerDepartmentEvents.Event.UpdateProductQuantity
        adapter.products
            .filter { it.id == quantityEvent.productId }
            .forEach { product ->
                product.cartQuantity = quantityEvent.productQuantity
                // Resets the cart state once per matching product; with no match nothing changes.
                adapter.addToCartState.value = AddToCartResult.Idle
            }
    }
}
