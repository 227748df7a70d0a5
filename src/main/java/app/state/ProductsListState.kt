/*
 * Product list states: initial, loading, cleared, or a success that holds the products.
 */
package app.state

import com.velrevo.presentation.models.ProductModel

sealed class ProductsListState {
    object Initial : ProductsListState()
    object Loading : ProductsListState()
    object Cleared : ProductsListState()
    data class Success(val products: List<ProductModel>) : ProductsListState()
}
