/*
 * Fetches products by id through the view model's repository and maps each one to a presentation
 * model on the view model's dispatcher. It then posts the list to the cart LiveData wrapped in an
 * Event.
 */
package cart3

import app.state.LoadProductsState
import app.util.Event
import kotlinx.coroutines.withContext

class CartProductsLoader(private val viewModel: CartViewModel, private val idsProducts: List<Int>) {
    suspend fun load() {
        try {
            val productsMapped = withContext(viewModel.dispatcher) {
                val products = viewModel.alreadyBoughtUC.alreadyBoughtRepository.getProductsByIds(idsProducts)
                products.map {
                    viewModel.mapperToPresentation(
                        it
                    )
                }
            }
            // This runs after withContext returns, so the LiveData write happens on the launching
            // coroutine's context rather than on the dispatcher.
            viewModel._cartProducts.value = Event(LoadProductsState.OnSuccessLoadProducts(productsMapped))

        } catch (e: Exception) {
            viewModel._cartProducts.value = Event(LoadProductsState.Loading)
        }
    }
}
