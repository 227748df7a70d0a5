package app.adapters

/**
 * Each click calls the holder's openProductDetail, whatever value the stream emitted.
 */
internal class RetryClickConsumer<T>(
    private val holder: ProductSearchAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T & Any) {
        holder.openProductDetail()
    }
}
