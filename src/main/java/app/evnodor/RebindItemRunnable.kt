/*
 * Refreshes the cart quantity of row productIndex with offset 0, doing nothing when that row
 * currently has no view holder.
 */
package app.evnodor

internal class RebindItemRunnable(
    private val adapter: EvnoDorFragment,
    private val productIndex: Int
) : Runnable {
    override fun run() {
        adapter.binding.rcvStoryWithProducts.findViewHolderForAdapterPosition(productIndex)?.let { holder ->
            adapter.getProductsAdapter().updateCartQuantity(0, productIndex, holder)
        }
    }
}
