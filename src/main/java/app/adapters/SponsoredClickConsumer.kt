/*
 * Forwards every click it receives to the adapter listener's onSponsoredInfoClick, ignoring the
 * clicked value.
 */
package app.adapters

internal class SponsoredClickConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        holder.adapter.listener.onSponsoredInfoClick()
    }
}
