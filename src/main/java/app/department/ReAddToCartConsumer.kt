/*
 * Runs the same flow as AddToCartConsumer. It sets the row's banner id, then gives
 * AddressNavigationHandler two addProductToCart callbacks for this row, one with false and one
 * with true.
 */
package app.department

import app.ui.listeners.AddressNavigationHandler

class ReAddToCartConsumer(
    private val adapter: ProductListAdapter,
    private val holder: ProductListAdapter.ProductViewHolder,
    private val position: Int
) : io.reactivex.functions.Consumer<Unit> {

    override fun accept(unit: Unit) {
        adapter.applyBannerId(position)
        AddressNavigationHandler(
            adapter.context,
            { adapter.addProductToCart(holder, position, false) },
            { adapter.addProductToCart(holder, position, true) }
        ).navigateToAddress()
    }
}
