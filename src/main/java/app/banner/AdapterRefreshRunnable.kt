/*
 * Handles the row at position the same way, but passes DEFAULT_POSITION, 0, where
 * AdapterRangeRunnable passes its count; it is skipped when that row has no view holder.
 */
package app.banner

import app.binding.ProductBannerBinding

class AdapterRefreshRunnable(
    private val binding: ProductBannerBinding,
    private val fragment: ProductSetBannerFragment,
    private val position: Int
) : Runnable {
    override fun run() {
        binding.rcvProductsBanner.findViewHolderForAdapterPosition(position)?.let {
            fragment.productAdapterLazy.updateCartQuantity(ProductSetBannerFragment.DEFAULT_POSITION, position, it)
        }
    }
}
