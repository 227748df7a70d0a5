/*
 * Shows banners in a RecyclerView and picks one of several holder kinds for each row from the
 * banner's category. getItemViewType maps the category to a BannerCategory ordinal,
 * onCreateViewHolder wraps the same item_banner layout in the matching holder, and
 * onBindViewHolder subscribes a throttled click handler and loads the image. Every holder shares
 * the adapter's banners list and compositeDisposable. holderClicks tracks each holder's current
 * subscription, so a rebind swaps the subscription instead of adding another. Clicks come back
 * through the listener interfaces the adapter implements and are forwarded to the single
 * BannerListener.
 */
package app.banners2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import app.credits.loadImage
import app.json.ErrorConsumer
import app.ui.util.visible
import app.util2.clicksFlow
import com.velrevo.R
import com.velrevo.domain.models.banners.Banner
import java.util.concurrent.TimeUnit
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions as a_2

/**
 * Implements the holders' listener interfaces itself, so holders can be given this and every
 * callback funnels into listener.
 */
class BannersAdapter(val listener: BannerListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    BannerSlideHolder.SlideListener,
    BannerImageHolder.ImageListener,
    BannerClickListener,
    CategoryBannerViewHolder.CategoryListener {

    /**
     * Receives all banner clicks: an id-only form for slide, image and category rows, and a full
     * form with banner, category and position.
     */
    interface BannerListener {
        fun onBannerIdSelected(idLink: Long)
        fun onBannerSelected(banner: Banner, type: String, position: Int)
    }


    /**
     * Shared by reference with every holder created here; holders index it by adapterPosition, so
     * it has to stay in step with what the adapter has been notified of.
     */
    val banners: MutableList<Banner> = mutableListOf()
    /**
     * Holds every row's click subscription; each holder gets this same object as its
     * compositeDisposable.
     */
    val compositeDisposable = b_2()
    /**
     * Maps each holder to its current click subscription, so a rebind can remove the previous one
     * from compositeDisposable before adding the new one.
     */
    private val holderClicks = HashMap<RecyclerView.ViewHolder, Disposable>()

    /**
     * Slide, image and category id clicks all end in the same onBannerIdSelected call.
     */
    override fun onSlideIdClicked(idLink: Long) {
        listener.onBannerIdSelected(idLink)
    }

    override fun onImageIdClicked(idLink: Long) {
        listener.onBannerIdSelected(idLink)
    }

    override fun onCategoryClick(id: Long) {
        listener.onBannerIdSelected(id)
    }

    override fun getItemCount(): Int {
        return banners.size
    }

    /**
     * Matches the category case-insensitively against BannerCategory labels; a match with ordinal
     * 0 to 4 becomes the view type, and no match or a higher ordinal gives -1.
     */
    override fun getItemViewType(position: Int): Int {
        val category = banners[position].category
        val enumCategory = BannerCategory.values().firstOrNull { value ->
            value.label.equals(category, ignoreCase = true)
        }
        enumCategory?.let {
            val ordinal = it.ordinal
            if (ordinal in 0..4) {
                return ordinal
            }
        }
        // For -1, onCreateViewHolder falls to its else branch, while onBindViewHolder matches none
        // of its branches and binds nothing.
        return -1
    }

    override fun onBannerClicked(banner: Banner, type: String, position: Int) {
        listener.onBannerSelected(banner, type, position)
    }

    /**
     * Every type inflates the same item_banner layout; only the holder class differs, and with it
     * the click handler chosen at bind time.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // ProductBannerViewHolder gets no listener, only the Context, the list and the
            // disposables.
            0 -> {
                val bannerView = inflateBannerView(parent)
                val context = parent.context
                ProductBannerViewHolder(context, bannerView, banners, compositeDisposable)
            }

            1 -> {
                val bannerView = inflateBannerView(parent)
                BannerSlideHolder(bannerView, banners, this, this, compositeDisposable)
            }

            2 -> {
                val bannerView = inflateBannerView(parent)
                BannerImageHolder(bannerView, banners, this, this, compositeDisposable)
            }

            4 -> {
                val bannerView = inflateBannerView(parent)
                CategoryBannerViewHolder(bannerView, banners, this, this, compositeDisposable)
            }

            else -> {
                // Covers type 3 and -1; type 3 rows are bound with BannerClickHandler.
                val bannerView = inflateBannerView(parent)
                val context = parent.context
                BannerCarouselHolder(context, bannerView, banners, this, compositeDisposable)
            }
        }
    }

    fun inflateBannerView(parent: ViewGroup): View {
        return LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
    }

    /**
     * For each row, drops the holder's previous click subscription, subscribes a new throttled one
     * with the handler for that holder type, then loads banner.imageAppUrl into ivBannerImage. The
     * casts rely on the holder having been created for the same view type this position reports
     * now.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val banner = banners[position]
        val itemViewType = getItemViewType(position)
        if (itemViewType != 0) {
            if (itemViewType != 1) {
                if (itemViewType != 2) {
                    if (itemViewType != 3) {
                        // Type 4 lets through one click per 500 ms, shows imvPlay and loads the
                        // image with the flag set to true; types 0 to 3 use 5000 ms and false.
                        if (itemViewType == 4) {
                            val holder = viewHolder as CategoryBannerViewHolder
                            val category = banner.imageAppUrl
                            // Each bind replaces this holder's earlier subscription in the
                            // shared compositeDisposable.
                            holderClicks.remove(holder)?.let { holder.compositeDisposable.remove(it) }
                            holder.compositeDisposable.add(
                                holder.view.clicksFlow()
                                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                                    .subscribe(
                                        CategoryBannerClickConsumer(holder),
                                        ErrorConsumer.instance,
                                        a_2.EMPTY_ACTION,
                                        a_2.emptyConsumer()
                                    ).also { holderClicks[holder] = it }
                            )
                            // The !! throws if the layout has no imvPlay view.
                            holder.itemView.findViewById<AppCompatImageView>(R.id.imvPlay)!!.visible()

                            holder.itemView.findViewById<AppCompatImageView>(R.id.ivBannerImage)!!.loadBannerImage(
                                category,
                                true
                            )
                        }
                    } else {
                        // Type 3: throttleFirst lets the first click through and drops the rest
                        // for 5 seconds, so a quick double tap starts only one navigation.
                        val holder = viewHolder as BannerCarouselHolder
                        holderClicks.remove(holder)?.let { holder.compositeDisposable.remove(it) }
                        holder.compositeDisposable.add(
                            holder.view.clicksFlow()
                                .throttleFirst(5000L, TimeUnit.MILLISECONDS)
                                .subscribe(
                                    BannerClickHandler(holder),
                                    ErrorConsumer.instance,
                                    a_2.EMPTY_ACTION,
                                    a_2.emptyConsumer()
                                ).also { holderClicks[holder] = it }
                        )
                        val category = banner.imageAppUrl
                        holder.itemView.findViewById<AppCompatImageView>(R.id.ivBannerImage)!!.loadBannerImage(
                            category,
                            false
                        )
                    }
                } else {
                    val holder = viewHolder as BannerImageHolder
                    holderClicks.remove(holder)?.let { holder.compositeDisposable.remove(it) }
                    holder.compositeDisposable.add(
                        holder.view.clicksFlow()
                            .throttleFirst(5000L, TimeUnit.MILLISECONDS)
                            .subscribe(
                                ImageClickHandler(holder),
                                ErrorConsumer.instance,
                                a_2.EMPTY_ACTION,
                                a_2.emptyConsumer()
                            ).also { holderClicks[holder] = it }
                    )
                    val category = banner.imageAppUrl
                    holder.itemView.findViewById<AppCompatImageView>(R.id.ivBannerImage)!!.loadBannerImage(
                        category,
                        false
                    )
                }
            } else {
                val holder = viewHolder as BannerSlideHolder
                holderClicks.remove(holder)?.let { holder.compositeDisposable.remove(it) }
                holder.compositeDisposable.add(
                    holder.view.clicksFlow()
                        .throttleFirst(5000L, TimeUnit.MILLISECONDS)
                        .subscribe(
                            PlayClickHandler(holder),
                            ErrorConsumer.instance,
                            a_2.EMPTY_ACTION,
                            a_2.emptyConsumer()
                        ).also { holderClicks[holder] = it }
                )
                val category = banner.imageAppUrl
                holder.itemView.findViewById<AppCompatImageView>(R.id.ivBannerImage)!!.loadBannerImage(
                    category,
                    false
                )
            }
        } else {
            // Type 0 uses ProductBannerClickConsumer; the four-argument subscribe sends errors to
            // ErrorConsumer.instance and uses empty completion and subscription callbacks.
            val holder = viewHolder as ProductBannerViewHolder
            holderClicks.remove(holder)?.let { holder.compositeDisposable.remove(it) }
            holder.compositeDisposable.add(
                holder.view.clicksFlow()
                    .throttleFirst(5000L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        ProductBannerClickConsumer(holder),
                        ErrorConsumer.instance,
                        a_2.EMPTY_ACTION,
                        a_2.emptyConsumer()
                    ).also { holderClicks[holder] = it }
            )
            val category = banner.imageAppUrl
            holder.itemView.findViewById<AppCompatImageView>(R.id.ivBannerImage)!!.loadBannerImage(
                category,
                false
            )
        }
    }

    /**
     * clear() disposes every click subscription but leaves the CompositeDisposable usable.
     * Emptying holderClicks stops later binds from removing entries that are already disposed.
     */
    override fun onDetachedFromRecyclerView(
        recyclerView: RecyclerView
    ) {
        compositeDisposable.clear()
        holderClicks.clear()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Declared as a member extension, so it can only be called inside this adapter. The same
     * placeholder drawable covers loading and error, and isBitMap is passed through as isGif.
     */
    fun ImageView.loadBannerImage(path: String?, isBitMap: Boolean) {
        loadImage(
            uri = path,
            errorPlaceHolder = R.drawable.ic_banner_placeholder,
            placeHolder = R.drawable.ic_banner_placeholder,
            transform = 1,
            roundRadius = 2,
            isGif = isBitMap
        )
    }
}
