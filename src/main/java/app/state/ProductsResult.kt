package app.state

import com.velrevo.presentation.models.ProductModel

sealed class ProductsResult {
    object Idle: ProductsResult()
    object Loading: ProductsResult()
    data class Success(val products: List<ProductModel>): ProductsResult()
}
