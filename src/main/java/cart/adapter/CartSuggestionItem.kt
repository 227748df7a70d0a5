package cart.adapter

import com.velrevo.presentation.models.ProductModel

/**
 * These are the rows of the cart suggestion list. Object rows are singletons, so each equals only
 * itself.
 */
sealed class CartSuggestionItem {
    data class Product(val productModel: ProductModel) : CartSuggestionItem()
    object LoadingItem : CartSuggestionItem()
    object FooterItem : CartSuggestionItem()
    object RetryItem : CartSuggestionItem()
}
