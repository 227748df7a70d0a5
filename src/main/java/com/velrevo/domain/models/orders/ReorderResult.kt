/*
 * Models the three reorder-check outcomes as a sealed hierarchy, so a when over them can be
 * exhaustive.
 */
package com.velrevo.domain.models.orders

import com.velrevo.domain.models.Store
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import java.util.concurrent.atomic.AtomicInteger

sealed class ReorderResult {
    data class ReorderAvailable(
        val productsToAdd: List<ProductsCartFromOrder>,
        val cartHasProducts: Boolean,
        val store: Store
    ) : ReorderResult()

    /**
     * The counter is held by reference, so any increment is seen by everyone holding this result.
     */
    data class Retry(val currentAttempt: AtomicInteger) : ReorderResult()
    object ProductsUnavailable : ReorderResult()
}
