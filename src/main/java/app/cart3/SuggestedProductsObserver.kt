/*
 * Mirrors suggested-product results into the cart adapter. Loading empties the list and Success
 * replaces it with the new products, and in both cases adapter rows 0 and 1 are refreshed. Null
 * and other results leave the list alone, but every value, ignored ones included, ends with
 * observeProductChanges on the fragment.
 */
package app.cart3

import androidx.lifecycle.Observer
import app.state.SuggestedProductsResult

class SuggestedProductsObserver(
    private val owner: CartFragment
): Observer<Any?>  {
    override fun onChanged(value: Any?) {
        when (val result = value as SuggestedProductsResult?) {
            is SuggestedProductsResult.Loading -> {
                owner.cartAdapter.run {
                    suggestedProducts.clear()
                    notifyItemChanged(0)
                    notifyItemChanged(1)
                }
            }
            is SuggestedProductsResult.Success -> {
                owner.cartAdapter.run {
                    val products = result.products
                    suggestedProducts.clear()
                    suggestedProducts.addAll(products)
                    notifyItemChanged(0)
                    notifyItemChanged(1)
                }
            }
            else -> Unit
        }
        owner.observeProductChanges()
    }
}
