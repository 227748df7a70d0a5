/*
 * Holds a product id with its regular price, special price and special-price quantity.
 */
package com.velrevo.presentation.models

data class ProductPriceChangedModel(
    val id: Long,
    val price: Double,
    val specialPrice: Double,
    val quantitySpecialPrice: Int
)
