/*
 * Outcome of fetching products: empty, an error given as resource id or message, or success with
 * the products.
 */
package app.state

import com.velrevo.presentation.models.ProductModel

sealed class ProductsResult2 {
    object Empty : ProductsResult2()
    data class ErrorReturnResource(val resource: Int) : ProductsResult2()
    data class ErrorReturnMessage(val message: String) : ProductsResult2()
    data class Success(val products: List<ProductModel>) : ProductsResult2()
}
