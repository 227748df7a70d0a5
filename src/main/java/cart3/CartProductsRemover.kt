/*
 * Deletes the given product ids through the view model's repository on its dispatcher, then posts
 * a state Event to the cart LiveData. If the delete throws, the exception is caught and a
 * different state is posted.
 */
package cart3

import app.state.LoadProductsState
import app.util.Event
import kotlinx.coroutines.withContext

class CartProductsRemover(private val viewModel: CartViewModel, private val productIds: List<Int>) {
    suspend fun remove() {
            try {
                withContext(viewModel.dispatcher) {
                    viewModel.alreadyBoughtUC.alreadyBoughtRepository.deleteProducts(productIds)
                }
                viewModel._cartProducts.value = Event(LoadProductsState.Failure)
            } catch (e: Exception) {
                viewModel._cartProducts.value = Event(LoadProductsState.Loading)
            }
    }
}
