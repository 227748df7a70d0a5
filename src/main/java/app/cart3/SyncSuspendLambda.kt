/*
 * Coroutine body that clears the cart through the ProductChangeListener's repository, taking it
 * straight from the listener.
 */
package app.cart3

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the cart in the background.
 */
internal class SyncSuspendLambda(
    private val owner: CartFragment.ProductChangeListener,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        owner.cartRepository.clearCart()
    }
}
