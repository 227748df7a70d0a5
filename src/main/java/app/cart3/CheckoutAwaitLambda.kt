/*
 * Coroutine body that CartCountObserver launches when the count drops to zero, reaching the
 * repository via its listener.
 */
package app.cart3

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the cart inside a coroutine.
 */
internal class CheckoutAwaitLambda(
    private val owner: CartCountObserver,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.listener.cartRepository.clearCart()
    }
}
