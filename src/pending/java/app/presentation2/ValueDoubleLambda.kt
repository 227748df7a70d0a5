/*
 * Reads the amount for one productId on the owner's background context. withContext then switches
 * back, so the callback gets the Double on the caller's context.
 */
package app.presentation2

import kotlinx.coroutines.withContext

class ValueDoubleLambda(private val owner: CartComponent, private val productId: Long, private val callback: (Double) -> Unit) {
    suspend operator fun invoke() {
        val result = withContext(owner.contextProviders.backgroundContext()) {
            owner.cartActionsUseCase.cartQueryRepository.queryProductAmount(productId)
        }
        callback(result)
    }
}
