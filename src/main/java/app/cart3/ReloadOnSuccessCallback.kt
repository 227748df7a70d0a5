package app.cart3

/**
 * Refreshes the cart when the product update callback reports success.
 */
internal class ReloadOnSuccessCallback(
    private val owner: CartCountObserver,
) : (@JvmSuppressWildcards Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        // Nothing is refreshed on failure, so the cart keeps its current state.
        if (success) {
            owner.listener.cartRepository.loadProducts()
        }
    }
}
