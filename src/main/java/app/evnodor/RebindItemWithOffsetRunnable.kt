/*
 * Passes offset, index and the row's view holder to updateCartQuantity, skipping silently when
 * findViewHolderForAdapterPosition finds no laid-out row.
 */
package app.evnodor

internal class RebindItemWithOffsetRunnable(
    private val adapter: EvnoDorFragment,
    private val index: Int,
    private val offset: Int
) : Runnable {
    override fun run() {
        adapter.binding.rcvStoryWithProducts.findViewHolderForAdapterPosition(index)?.let { holder ->
            adapter.getProductsAdapter().updateCartQuantity(offset, index, holder)
        }
    }
}
