/*
 * Updates the cart quantity to count for the row at position, and does nothing when that row has
 * no attached view holder.
 */
package app.banner

import app.binding.ProductBannerBinding

class AdapterRangeRunnable(
    private val binding: ProductBannerBinding,
    private val fragment: ProductSetBannerFragment,
    private val position: Int,
    private val count: Int
) : Runnable {
    override fun run() {
        binding.rcvProductsBanner.findViewHolderForAdapterPosition(position)?.let {
            fragment.productAdapterLazy.updateCartQuantity(count, position, it)
        }
    }
}
