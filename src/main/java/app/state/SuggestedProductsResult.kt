/*
 * Suggested products for the cart, either still loading or delivered as a list.
 */
package app.state

import com.velrevo.domain.models.cart.SuggestedProductsInCart

sealed class SuggestedProductsResult {
    object Loading : SuggestedProductsResult()
    data class Success(val products: List<SuggestedProductsInCart>) : SuggestedProductsResult()
}
