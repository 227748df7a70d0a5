/*
 * Lets CheckoutSource's mapToProductModel be used as a function value that converts a
 * FavoriteProduct into a ProductModel; every invocation forwards straight to that method.
 */
package app.di2

import com.velrevo.domain.models.favoriteProducts.FavoriteProduct
import com.velrevo.presentation.models.ProductModel
import mappers.CheckoutSource

@Suppress("FunctionName", "ObjectPropertyName", "LocalVariableName", "UNUSED_ANONYMOUS_PARAMETER", "UNUSED_PARAMETER")
internal class ProductModelMapperFunction(private val `$receiver`: CheckoutSource) : (FavoriteProduct) -> ProductModel {
    override fun invoke(p1: FavoriteProduct): ProductModel = `$receiver`.mapToProductModel(p1)
}
