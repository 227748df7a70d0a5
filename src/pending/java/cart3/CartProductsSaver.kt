package cart3

import com.velrevo.domain.models.cart.ProductModel
import kotlinx.coroutines.withContext

class CartProductsSaver(private val viewModel: RatingViewModel, private val products: List<ProductModel>) {
    suspend fun save() {
        // There is no try here, so repository exceptions propagate to whoever calls save().
        withContext(viewModel.contextProvider.context) {
            viewModel.cartValidationDependencies.cartValidationLocalRepository.saveProducts(
                products
            )
        }
    }
}
