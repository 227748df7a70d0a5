/*
 * States for loading a product list, where only OnSuccessLoadProducts carries the products.
 */
package app.state

import com.velrevo.presentation.models.ProductModel

sealed class LoadProductsState {
    object Loading : LoadProductsState()
    data class OnSuccessLoadProducts(val products: List<ProductModel>) : LoadProductsState()
    object Failure : LoadProductsState()
    object Empty: LoadProductsState()
}
