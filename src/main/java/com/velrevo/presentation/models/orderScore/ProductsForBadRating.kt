/*
 * Pairs an order's id with the product details chosen for a bad rating.
 */
package com.velrevo.presentation.models.orderScore

import com.velrevo.presentation.models.ProductOrderDetail

data class ProductsForBadRating(
    val products: List<ProductOrderDetail>,
    val orderId: Long
)
