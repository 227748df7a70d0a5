package app.presentation2

import app.analytics.events.ProductsAddedFromPastOrderEvent
import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder

/**
 * Replaces the whole cart with the products of a past order, then tracks them.
 */
fun CartActionsViewModel.mapCartProducts(cartProducts: List<ProductsCartFromOrder>, origin: String, orderId: Long) {
    val products = cartProducts.map {
        productMapper(it)
    }

    // Clearing first makes the update a replacement, not a merge with the current cart.
    cartActionsUC.cartRepository.clear()
    cartActionsUC.updateCartProducts(products)
    // Rank is the position in the mapped list, starting at 0.
    products.forEachIndexed { index, product ->
        storeNavigationEventsDispatcher.trackProductOrigin(
            product = product,
            quantity = product.cartQuantity,
            rank = index,
            0,
            null
        )
    }
    // reduce throws on an empty list, so cartProducts must not be empty. For example, quantities
    // 2, 1 and 3 give 6.
    val productQuantity = products.map { it.cartQuantity }.reduce { quantity1, quantity2 -> quantity1 + quantity2 }
    val productsAddedEvent = ProductsAddedFromPastOrderEvent(
        orderDetailEventsDispatcher,
        origin,
        products.size,
        productQuantity,
        orderId
    )
    // Fill the event parameters and log the resulting event
    val eventFactory = EventFactory()
    productsAddedEvent.invoke(eventFactory)
    orderDetailEventsDispatcher.logEvent(EventBatch(EventRegistry.fromParams(eventFactory.params)))
}
