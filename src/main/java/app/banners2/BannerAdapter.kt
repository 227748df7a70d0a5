/*
 * Feeds home banners into a RecyclerView and turns taps into BannerListener calls. Each bound
 * holder gets one click subscription, throttled to one tap per five seconds. Its consumer reads
 * the tapped banner from the adapter's list and calls back into the adapter, which forwards to the
 * listener. Holders share that list and one CompositeDisposable with the adapter, so updateBanners
 * changes what every holder reads and detaching disposes all subscriptions. A banner's category
 * picks its holder type and so which callback a tap reaches.
 */
package app.banners2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.credits.AppUtils
import app.json.ErrorConsumer
import com.jakewharton.rxbinding3.view.clicks as clicksFlow
import com.velrevo.R
import com.velrevo.domain.models.banners.Banner
import com.velrevo.presentation.models.DeepLink
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions as a_2
import java.util.concurrent.TimeUnit

class BannerAdapter(
    private val listener: BannerListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StoreBannerViewHolder.StoreBannerListener, DeepLinkBannerViewHolder.DeepLinkListener {

    interface BannerListener {
        fun onBannerClick(bannerId: Long, storeId: Long)

        fun onBannerDeepLink(deepLink: DeepLink)
    }

    companion object {
        /**
         * Shows the home placeholder while loading and on error; loop is passed on as
         * shouldAnimate and defaults to false.
         */
        @JvmStatic
        fun loadImage(adapter: BannerAdapter, view: ImageView, url: String?, loop: Boolean = false) {
            AppUtils.loadImage(
                view = view,
                imageUrl = url,
                placeholderRes = R.drawable.ic_banner_home_placeholder,
                errorRes = R.drawable.ic_banner_home_placeholder,
                scaleType = 2,
                shouldAnimate = loop
            )
        }
    }

    /**
     * Handed by reference to every holder, so refilling it is seen by holders already on screen.
     */
    private val banners = mutableListOf<Banner>()

    /** Shows these banners in place of the current ones. */
    fun updateBanners(items: List<Banner>) {
        banners.clear()
        banners.addAll(items)
        notifyDataSetChanged()
    }

    private val compositeDisposable = b_2()

    /** The current click subscription of each bound holder. */
    private val clickDisposables = mutableMapOf<RecyclerView.ViewHolder, Disposable>()

    fun inflateBannerView(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.item_banner_home, parent, false)

    /**
     * Disposes every click subscription and empties the holder map, so no consumer fires once the
     * adapter is detached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        compositeDisposable.clear()
        clickDisposables.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Type 0 builds a StoreBannerViewHolder; any other type, including -1 for unmatched
     * categories, builds a DeepLinkBannerViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        0 -> StoreBannerViewHolder(
            view = inflateBannerView(parent),
            banners = banners,
            listener = this,
            compositeDisposable = compositeDisposable
        )
        else -> DeepLinkBannerViewHolder(
            view = inflateBannerView(parent),
            banners = banners,
            listener = this,
            compositeDisposable = compositeDisposable
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Since getItemCount is banners.size, position stays below the size and the modulo leaves
        // it unchanged, e.g. 2 of 5 stays 2.
        val banner = banners[position % banners.size]
        // Type -1 matches neither branch, so that holder gets no click subscription and no image.
        when (getItemViewType(position % banners.size)) {
            0 -> {
                holder as StoreBannerViewHolder

                // A recycled holder still has its last subscription; removing it from the
                // composite disposes it, so one tap never reaches two consumers.
                clickDisposables.remove(holder)?.let { holder.compositeDisposable.remove(it) }
                // throttleFirst passes a tap and drops further taps for 5000 ms: taps at 0 s, 1 s
                // and 6 s reach the consumer at 0 s and 6 s. The disposable is recorded for the
                // next bind.
                holder.compositeDisposable.add(
                    holder.view.clicksFlow()
                        .throttleFirst(5000L, TimeUnit.MILLISECONDS)
                        .subscribe(
                            StoreBannerClickConsumer(holder),
                            ErrorConsumer,
                            a_2.EMPTY_ACTION,
                            a_2.emptyConsumer()
                        ).also { clickDisposables[holder] = it }
                )

                // Set image
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivBannerImage)?.apply {
                    loadImage(this@BannerAdapter, this, banner.imageAppUrl)
                }
            }
            1 -> {
                holder as DeepLinkBannerViewHolder

                clickDisposables.remove(holder)?.let { holder.compositeDisposable.remove(it) }
                holder.compositeDisposable.add(
                    holder.view.clicksFlow()
                        .throttleFirst(5000L, TimeUnit.MILLISECONDS)
                        .subscribe(
                            DeepLinkClickConsumer(holder),
                            ErrorConsumer,
                            a_2.EMPTY_ACTION,
                            a_2.emptyConsumer()
                        ).also { clickDisposables[holder] = it }
                )

                // Set image
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivBannerImage)?.apply {
                    loadImage(this@BannerAdapter, this, banner.imageAppUrl)
                }
            }
        }
    }

    override fun getItemCount() = banners.size

    /**
     * Matches the category to a BannerCategory label ignoring case, e.g. "informativo" gives type
     * 0; PRODUCT, PRODUCT_SET, VIDEO and unmatched text give -1.
     */
    override fun getItemViewType(position: Int): Int {
        val banner = banners[position]
        return when (BannerCategory.values().firstOrNull { it.label.equals(banner.category, true) }) {
            BannerCategory.INFORMATIVE -> 0
            BannerCategory.DEEP_LINK -> 1
            else -> -1
        }
    }

    override fun onStoreClick(slideId: Long, storeId: Long) {
        listener.onBannerClick(slideId, storeId)
    }

    override fun onDeepLinkClick(deepLink: DeepLink) {
        listener.onBannerDeepLink(deepLink)
    }
}
