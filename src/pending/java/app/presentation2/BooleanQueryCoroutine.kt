/*
 * Checks on the I/O context whether the cart has products, then hands the answer to the callback
 * on the calling context.
 */
package app.presentation2

import kotlinx.coroutines.withContext

suspend fun booleanQueryCoroutine(repository: CartComponent, callback: (flag: Boolean) -> Unit) {
    callback(withContext(repository.contextProviders.ioContext()) {
        repository.cartActionsUseCase.cartRepository.hasCartProducts()
    })
}
