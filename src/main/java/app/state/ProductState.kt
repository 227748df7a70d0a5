/*
 * Sealed states of product loading; only the success case carries the product list.
 */
package app.state

import com.velrevo.presentation.models.ProductModel

sealed class ProductState {

    object ProductLoading : ProductState()

    object ProductEmpty : ProductState()

    data class ProductsLoadedSuccessfully(val products: List<ProductModel>) : ProductState()
}
