/*
 * Sealed states for loading promotion products: Loading, Error with a throwable and an optional
 * message, or Success holding the PromotionProducts.
 */
package com.velrevo.data.models.products

sealed class PromotionProductsState {

    object Loading : PromotionProductsState()

    class Error(val throwable: Throwable, val message: String = "") : PromotionProductsState()

    class Success(val products: PromotionProducts) : PromotionProductsState()
}
