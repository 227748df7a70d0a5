package app.state

import com.velrevo.presentation.models.ProductModel

sealed class ProductsResult {
    object Idle: ProductsResult()
    object Loading: ProductsResult()
    data class Success(val products: List<ProductModel>): ProductsResult()
    /** A lookup of substitutes has started and nothing has arrived yet. */
    object Empty: ProductsResult()
    data class ReturnMessageError(val message: String): ProductsResult()
    data class ReturnResourceError(val resource: Int): ProductsResult()
}
