/*
 * Runs updateCartProducts for the given products on the owner's background context. withContext
 * then returns to the caller's context, so the callback gets the Boolean result there.
 */
package app.presentation2

import kotlinx.coroutines.withContext

class BooleanResultLambda(private val owner: CartComponent, private val products: List<*>, private val callback: (Boolean) -> Unit) {
    suspend operator fun invoke() {
        val result = withContext(owner.contextProviders.backgroundContext()) {
            owner.cartActionsUseCase.updateCartProducts(products)
        }
        callback(result)
    }
}
