package app.adapters

/**
 * Shows sponsored info through the listener; no banner data is sent.
 */
internal class SponsoredClickConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder
) : os.d_2<T> {
    override fun accept(t: T & Any) {
        holder.adapter.listener.onSponsoredInfoClick()
    }
}
