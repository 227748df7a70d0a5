/*
 * Maps presentation products to domain models and saves them through the repository on the view
 * model's dispatcher, then posts a state Event to the cart LiveData.
 */
package cart3

import app.state.LoadProductsState
import app.util.Event
import kotlinx.coroutines.withContext

class CartProductsUpdater(private val viewModel: CartViewModel, private val products: List<com.velrevo.presentation.models.ProductModel>) {
    suspend fun update() {
        try {
            withContext(viewModel.dispatcher) {
                // The mapping also runs inside withContext, so a mapper exception is caught below
                // like a save failure, and saveProducts is then never called.
                val productsMappered = products.map {
                    viewModel.mapperToDomain(
                        it
                    )
                }
                viewModel.alreadyBoughtUC.alreadyBoughtRepository.saveProducts(productsMappered)
            }
            viewModel._cartProducts.value = Event(LoadProductsState.Empty)
        } catch (e: Exception) {
            viewModel._cartProducts.value = Event(LoadProductsState.Loading)
        }
    }
}
