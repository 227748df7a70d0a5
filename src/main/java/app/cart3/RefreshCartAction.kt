/*
 * Calls the fragment's loadSuggestedProducts; only the fragment is kept from its constructor
 * arguments.
 */
package app.cart3

/**
 * Reloads suggested products.
 */
internal class RefreshCartAction(
    private val fragment: CartFragment,
    list: ArrayList<@JvmSuppressWildcards Any?>,
    s: String,
) : () -> Unit {
    override fun invoke() {
        fragment.loadSuggestedProducts()
    }
}
