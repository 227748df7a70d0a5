/*
 * Lists the kinds of rows a cart list can hold: product rows plus three fixed singleton rows.
 */
package cart.adapter

import com.velrevo.presentation.models.ProductModel

sealed class CartSuggestionItem {
    data class Product(val product: ProductModel) : CartSuggestionItem()
    object ClearCartItem : CartSuggestionItem()
    object ContentTitleItem : CartSuggestionItem()
    object SuggestedProductsItem : CartSuggestionItem()
}
