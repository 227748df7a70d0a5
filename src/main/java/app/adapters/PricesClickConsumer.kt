/*
 * On each click, sends the id of the banner at the holder's current binding position to
 * onPricesOtherSupermarketsClick.
 */
package app.adapters

internal class PricesClickConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        holder.adapter.listener.onPricesOtherSupermarketsClick(
            holder.adapter.banners[holder.bindingAdapterPosition].id
        )
    }
}
