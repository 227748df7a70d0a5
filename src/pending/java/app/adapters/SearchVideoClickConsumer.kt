package app.adapters

import extensions.handleVideoLayout

/**
 * Reads the product at the holder's current position and passes its video layout, or an empty
 * string, to handleVideoLayout with detail and video-opening lambdas.
 */
internal class SearchVideoClickConsumer<T>(
    private val holder: ProductSearchAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T & Any) {
        val p = holder.adapter.products[holder.bindingAdapterPosition]
        handleVideoLayout(
            holder.adapter.products[holder.bindingAdapterPosition].templateVideo?.layout ?: "",
            ProductDetailLambda(holder, p),
            VideoOpenLambda(holder, p)
        )
    }
}
