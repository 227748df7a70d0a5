/*
 * Reads the cart amount on the owner's background context. The callback receives that Double after
 * withContext returns to the caller's context.
 */
package app.presentation2

import kotlinx.coroutines.withContext

class DoubleResultLambda(private val owner: CartComponent, private val callback: (Double) -> Unit) {
    suspend operator fun invoke() {
        val result = withContext(owner.contextProviders.backgroundContext()) {
            owner.cartActionsUseCase.cartQueryRepository.queryCartAmount()
        }
        callback(result)
    }
}
