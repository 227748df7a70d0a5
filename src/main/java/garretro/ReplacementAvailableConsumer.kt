/*
 * Publishes the marked product list as a successful ProductSubstitutionResult.
 */
package garretro

import com.velrevo.domain.models.garreTro.ProductWithSubstitute
import substitution.ProductSubstitutionResult
import io.reactivex.functions.Consumer

class ReplacementAvailableConsumer(private val viewModel: GarreTroViewModel) :
    Consumer<List<ProductWithSubstitute>> {
    override fun accept(productsWithSubstitutes: List<ProductWithSubstitute>) {
        // setValue is used because loadSubstitutes observes this stream on the main thread.
        viewModel.replacementAvailableState.value = ProductSubstitutionResult.Success(
            productsWithSubstitutes
        )
    }
}
