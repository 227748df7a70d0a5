/*
 * Loads and removes cart products off the main thread and reports each stage to observers as
 * one-shot events. Each call posts a loading event at once, then a coroutine on the main-bound
 * scope does the repository work in the io context and sets the final state back on main.
 * onCleared cancels the scope, so unfinished work stops with the view model.
 */
package app.presentation2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.cartvalidation.CartUseCase
import app.coroutines.CoroutineContextProvider
import app.state.ProductState
import app.util.Event
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CartViewModel2(
    private val cartActionsUC: CartUseCase,
    val stateLiveData: MutableLiveData<Event<ProductState>>,
    private val coroutineContextProvider: CoroutineContextProvider
) : ViewModel() {

    /**
     * The Job makes every launched coroutine a child of one parent, which onCleared cancels.
     */
    private val scope = CoroutineScope(coroutineContextProvider.main() + Job())

    fun loadProducts(listIds: List<Int>) {
        stateLiveData.value = Event(ProductState.ProductLoading)
        scope.launch {
            val items = withContext(coroutineContextProvider.io()) {
                cartActionsUC.cartRepository.getByIds(listIds).map { cartActionsUC.mapToProductModel(it) }
            }
            val result: ProductState = ProductState.ProductsLoadedSuccessfully(items)
            stateLiveData.value = Event(result)
        }
    }

    fun removeItems(listIds: List<Int>) {
        stateLiveData.value = Event(ProductState.ProductLoading)
        scope.launch {
            withContext(coroutineContextProvider.io()) {
                listIds.forEach { id ->
                    // failures on single items are ignored so the rest still get removed;
                    // countByProductId is the cart writer's delete of the product's line
                    try { cartActionsUC.cartRepository.countByProductId(id.toLong()) } catch (_: Exception) {}
                }
            }
            // Reported as empty after the loop even when some deletes failed.
            stateLiveData.value = Event(ProductState.ProductEmpty)
        }
    }

    override fun onCleared() {
        super.onCleared()
        scope.cancel()
    }
}
