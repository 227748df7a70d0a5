/*
 * Reacts to an emptiness signal: when it is true and exactly one product row remains, the list is
 * cleared and the cart listener notified.
 */
package cart.adapter

class EmptyCartCheckLambda(val adapter: CartProductAdapter) : (Boolean) -> Unit {
    override fun invoke(isEmpty: Boolean) {
        if (isEmpty) {
            val productCount = adapter.currentList.filterIsInstance<CartSuggestionItem.Product>().size

            if (productCount == 1) {
                // Only one product item left: clear the list
                adapter.submitProducts(arrayListOf())
                adapter.cartEventListener?.onCartUpdated()
            } else {
                // Reached with zero or two or more product rows.
                adapter.suggestedListener?.onSuggestedProductsScrolled()
            }
        }
    }
}
