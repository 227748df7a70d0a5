/*
 * Passes price-changed products to the local cart validation repository on the IO context. There
 * is no try block, so an exception reaches the caller.
 */
package cart3

import com.velrevo.presentation.models.ProductPriceChangedModel
import kotlinx.coroutines.withContext

class CartProductsSaver(private val viewModel: RatingViewModel, private val products: List<ProductPriceChangedModel>) {
    suspend fun save() {
        withContext(viewModel.coroutineContextProviders.ioContext) {
            viewModel.cartValidationPricesUC.cartValidationLocalRepository.notifyPriceChanges(
                products
            )
        }
    }
}
