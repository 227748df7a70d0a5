/*
 * Rx consumer that sets the event's quantity on each adapter product with the matching id, then
 * resets the adapter state to Idle.
 */
package app.department

import app.state.AddToCartResult
import app.events.DepartmentEvents as HandlerDepartmentEvents

class QuantityUpdateHandler(
    private val adapter: ProductListAdapter
) : io.reactivex.functions.Consumer<HandlerDepartmentEvents.DepartmentEvent> {

    override fun accept(event: HandlerDepartmentEvents.DepartmentEvent) {
        // The cast throws for any other event type, so the stream must be filtered first, for
        // example with UpdateQuantityFilter.
        val quantityEvent = event as HandlerDepartmentEvents.DepartmentEvent.UpdateProductQuantity
        adapter.products
            .filter { it.id == quantityEvent.productId }
            .forEach { product ->
                product.cartQuantity = quantityEvent.productQuantity
                adapter.stateEvents.value = AddToCartResult.Idle
            }
    }
}
