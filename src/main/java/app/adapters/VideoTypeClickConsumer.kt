package app.adapters

import androidx.recyclerview.widget.RecyclerView
import extensions.handleVideoLayout

internal class VideoTypeClickConsumer<T>(
    private val holder: ProductBannerAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    /**
     * Returns early without a bound position; otherwise passes the banner's video layout, or an
     * empty string, with two banner lambdas to handleVideoLayout.
     */
    override fun accept(t: T) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val banner = holder.adapter.banners[holder.bindingAdapterPosition]
        handleVideoLayout(
            banner.templateVideo?.layout ?: "",
            BannerDetailLambda(holder, banner),
            BannerClickLambda(holder, banner)
        )
    }
}
