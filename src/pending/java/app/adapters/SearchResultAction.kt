/*
 * When invoked, adds the stored product to the cart through
 * SearchResultAdapter.ProductViewHolder.addProductToCart with the stored holder.
 */
package app.adapters

import com.velrevo.presentation.models.ProductSearch

class SearchResultAction(private val holder: SearchResultAdapter.ProductViewHolder, private val product: ProductSearch) : (() -> Unit) {
    override fun invoke() {
        SearchResultAdapter.ProductViewHolder.addProductToCart(holder, product)
    }
}
