/*
 * Fallback for a failed availability request, so the product list still reaches the view.
 */
package garretro

import com.velrevo.presentation.models.ProductModel
import substitution.ProductSubstitutionResult
import io.reactivex.functions.Consumer

class SubstituteListConsumer(
    private val viewModel: GarreTroViewModel, private val products: List<ProductModel>
) : Consumer<Throwable> {
    /**
     * Marks every product as having no substitute.
     */
    override fun accept(t: Throwable) {
        val productsWithoutSubstitutes =
            products.map { product ->
                viewModel.productModelMapper.toProductWithSubstitute(
                    product,
                    false
                )
            }

        // The list travels inside the Error result, so the view can still show the products.
        viewModel.replacementAvailableState.value =
            ProductSubstitutionResult.Error(productsWithoutSubstitutes)
    }
}
