package app.presentation2

import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder

/**
 * Replaces the whole cart with the products of a past order, then tracks them.
 */
suspend fun CartActionsViewModel.mapCartProducts(cartProducts: List<ProductsCartFromOrder>, origin: String, orderId: Long) {
    val products = cartProducts.map {
        productMapper(it)
    }

    // Clearing first makes the update a replacement, not a merge with the current cart. The cart's
    // database is written off the main thread, where Room refuses it.
    kotlinx.coroutines.withContext(coroutineContextProvider.io()) {
        cartActionsUC.cartRepository.clearCart()
        cartActionsUC.updateCartProducts(products)
    }
    // Rank is the position in the mapped list, starting at 0.
    products.forEachIndexed { index, product ->
        storeNavigationEventsDispatcher.trackProductOrigin(
            product = product,
            quantity = product.cartQuantity,
            position = index,
            bannerId = 0,
            storyId = null
        )
    }
    // reduce throws on an empty list, so cartProducts must not be empty. For example, quantities
    // 2, 1 and 3 give 6.
    val productQuantity = products.map { it.cartQuantity }.reduce { quantity1, quantity2 -> quantity1 + quantity2 }
    orderDetailEventsDispatcher.logEvent { registry ->
        registry.addPlatformEvents(orderDetailEventsDispatcher.context, "products_added_from_past_order") {
            putParameter("origin", origin)
            putParameter("products", products.size)
            putParameter("quantity", productQuantity)
            putParameter("orderId", orderId)
        }
    }
}
