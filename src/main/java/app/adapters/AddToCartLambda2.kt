/*
 * Captures a holder, banner and position, and when invoked reports that banner and position to the
 * adapter listener's onQuantityAdded.
 */
package app.adapters

import com.velrevo.presentation.models.banners.ProductBanner

internal class BannerAddToCartLambda(
    private val holder: ProductBannerAdapter.ProductViewHolder,
    private val banner: ProductBanner,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        holder.adapter.listener.onQuantityAdded(banner, position)
    }
}
