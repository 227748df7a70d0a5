/*
 * Fetches the cart's product total on the io dispatcher, then passes it to the callback on the
 * caller's context.
 */
package app.presentation2

import kotlinx.coroutines.withContext

class CartLiveDataUseCase (
    private val source: CartViewModel3,
    private val callback: (Double) -> Unit
){
    suspend fun load() {
        val total = withContext(source.dispatcherProvider.io()) { source.cartActionsUseCase.getTotalProducts() }
        callback(total)
    }
}
