/*
 * When invoked, calls the same addProductToCart helper with the stored holder and product, as
 * SearchResultAction does.
 */
package app.adapters

import com.velrevo.presentation.models.ProductSearch

class SearchResultRemoveAction(private val holder: SearchResultAdapter.ProductViewHolder, private val product: ProductSearch) : (() -> Unit) {
    override fun invoke() {
        SearchResultAdapter.ProductViewHolder.addProductToCart(holder, product)
    }
}
