package app.usecases

import com.velrevo.domain.models.garreTro.ReplaceAvailable
import com.velrevo.presentation.models.ProductModel
import io.reactivex.functions.Function

/**
 * Map the product replacement availability of the [replaceAvailables] to each of the [productModels].
 * A product without a matching availability is marked as not available.
 */
internal class ReplacementProductsMapper(
    private val dependencies: GarreTroDependencies,
    private val productModels: List<ProductModel>
) : Function<List<ReplaceAvailable>, List<ProductModel>> {

    /**
     * When several availabilities share a product id, the first one in the list wins. An empty
     * list marks every product as not available. The output keeps the order of productModels.
     */
    override fun apply(replaceAvailables: List<ReplaceAvailable>): List<ProductModel> =
        productModels.map { productModel ->
            dependencies.productModelMapper.withAvailability(
                productModel = productModel,
                isAvailable = replaceAvailables.find { productModel.id == it.productId }?.available ?: false
            )
        }

}
