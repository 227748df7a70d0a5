/*
 * Holds a row's holder, a banner and a position, and when invoked passes them to the adapter
 * listener's onQuantityAdded.
 */
package app.adapters

import com.velrevo.presentation.models.banners.ProductBanner

internal class AddToCartFallbackLambda(
    private val holder: ProductBannerAdapter.ProductViewHolder,
    private val banner: ProductBanner,
    private val position: Int
) : () -> Unit {
    override fun invoke() {
        holder.adapter.listener.onQuantityAdded(banner, position)
    }
}
