/*
 * Binds a mutable list of product banners to item_product rows in a RecyclerView and turns taps on
 * each row into Listener callbacks. onBindViewHolder fills every view from the banner at that
 * position. The inner ProductViewHolder subscribes to its views' click streams once per created
 * holder, and the consumer classes it hands them look up the banner again through the holder's
 * adapter property. All subscriptions share one CompositeDisposable that is cleared when the
 * adapter leaves its RecyclerView. Callers change data through replaceBanners, clearCartQuantities
 * and updateCartQuantity, which edit banners and then refresh the affected rows.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.json.ErrorConsumer
import app.ui.listeners.AddressNavigationHandler
import com.velrevo.R
import com.velrevo.domain.models.video.TemplateVideo
import com.velrevo.presentation.models.banners.ProductBanner
import app.checkout.callbacks.TextViewUtils.bindTag as bindingTags
import app.product.ui.ProductViewHolder.Companion.setBestPriceVisibility
import app.product.ui.ProductViewHolder.Companion.bindQuantityControls
import app.product.ui.ProductViewHolder.Companion.bindShippingSavings
import app.product.ui.ProductViewHolder.Companion.bindImage
import app.product.ui.ProductViewHolder.Companion.bindProductName
import app.product.ui.ProductViewHolder.Companion.bindPriceLabels
import app.product.ui.ProductViewHolder.Companion.bindOtherSupermarketPrice
import app.product.ui.ProductViewHolder.Companion.bindPumDescription
import app.product.ui.ProductViewHolder.Companion.bindTotalDiscount
import app.product.ui.ProductViewHolder.Companion.bindSpecialPriceLabels
import app.product.ui.ProductViewHolder.Companion.bindSponsoredLabel
import app.product.ui.ProductViewHolder.Companion.bindVideoTypeIcon
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.item_product.view.*
import java.util.concurrent.TimeUnit

class ProductBannerAdapter(
    val showUnit: Boolean,
    val listId: Long,
    val listener: Listener,
    val showSpecialPrice: Boolean
) : RecyclerView.Adapter<ProductBannerAdapter.ProductViewHolder>() {

    /**
     * Holds every click subscription made by any holder and is also passed to
     * bindAcquisitionDiscount; clear, unlike dispose, drops them but leaves the container usable
     * for holders created later.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Positions in this list are the adapter positions used by binding and by the click consumers,
     * so each change to it is paired with a notify call.
     */
    val banners = mutableListOf<ProductBanner>()

    /**
     * Returns the index of the first banner with this id, or -1 when none matches; for ids [5, 7,
     * 7] and id 7 it gives 1, since indexOf finds that same first match.
     */
    fun indexOfBannerId(id: Long): Int {
        val target = banners.firstOrNull { it.id == id }
        return if (target != null) banners.indexOf(target) else -1
    }

    override fun getItemCount() = banners.size

    /**
     * True only when the banner is flagged for the first-order special price and this adapter was
     * built with showSpecialPrice; the special-price labels, acquisition discount and total
     * discount all use it.
     */
    fun isSpecialPriceApplicable(productBanner: ProductBanner) =
        productBanner.firstOrderSpecialPrice && showSpecialPrice

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        with(holder) {
            // A missing specialPrice or quantitySpecialPrice is bound as 0, and a missing template
            // video as an empty layout string.
            val banner = banners[position]
            bindProductName(banner.name)
            bindPumDescription(banner.quantityUnit, banner.unit, banner.pum, showUnit)
            bindImage(banner.imageAppUrl)
            bindSpecialPriceLabels(
                banner.specialPrice ?: 0.0,
                banner.price,
                isSpecialPriceApplicable(banner)
            )
            bindPriceLabels(banner.specialPrice ?: 0.0, banner.price)
            bindAcquisitionDiscount(banner.price, isSpecialPriceApplicable(banner), disposables)
            bindTotalDiscount(
                banner.cartQuantity,
                banner.quantitySpecialPrice ?: 0,
                banner.specialPrice ?: 0.0,
                banner.price,
                banner.discountPercentage,
                isFinalFragment = isSpecialPriceApplicable(banner)
            )
            setBestPriceVisibility(banner.specialPrice ?: 0.0, banner.isBestPrice)
            bindShippingSavings(banner.deliveryDiscountAmount ?: 0.0)
            bindSponsoredLabel(banner.isSponsored)
            bindVideoTypeIcon(banner.isSponsored, banner.templateVideo?.layout ?: "")
            // Both tag views are looked up on every bind and asserted non-null, so item_product
            // must contain txvTagTitle and lnlTag or binding throws.
            bindingTags(
                itemView.findViewById<AppCompatTextView>(R.id.txvTagTitle)!!, banner.textColor,
                banner.backgroundColorTag, banner.tagText,
                itemView.findViewById<LinearLayoutCompat>(R.id.lnlTag)!!
            )
            holder.bindOtherSupermarketPrice(banner.publicPrice)
            // The controls show the stored cartQuantity, which updateCartQuantity and
            // clearCartQuantities change in place.
            holder.bindQuantityControls(banner.cartQuantity)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
        return ProductViewHolder(itemView)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Drops every holder's click subscriptions at once, because they were all added to this
        // shared container.
        disposables.clear()
    }

    /**
     * Sets every stored quantity to 0 in place and redraws rows 0 through size - 1; with an empty
     * list the range holds zero items.
     */
    fun clearCartQuantities() {
        banners.forEach { it.cartQuantity = 0 }
        notifyItemRangeChanged(0, banners.size)
    }

    /**
     * The list is replaced in place and the whole data set is notified as changed, so rows gone
     * when the list shrinks, or added when it grows, are redrawn too.
     */
    fun replaceBanners(data: List<ProductBanner>) {
        // The argument must not be banners itself, since clear would empty it before addAll copies
        // from it.
        banners.clear()
        banners.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Calls showSavings only when the banner has a positive delivery discount and none of it is in
     * the cart: savings 2.5 with cartQuantity 0 calls it with 2.5, while cartQuantity 1, or
     * savings null or 0.0, does nothing.
     */
    fun showDeliverySavings(position: Int, showSavings: (Double) -> Unit) {
        val banner = banners[position]
        val savings = banner.deliveryDiscountAmount
        if (savings != null && banner.cartQuantity == 0 && savings > 0.0) {
            showSavings.invoke(savings)
        }
    }

    /**
     * Stores the new quantity and rebinds only the quantity controls and total discount on the
     * given holder instead of notifying a change; for any other holder type neither the banner nor
     * the view is touched.
     */
    fun updateCartQuantity(productQuantity: Int, position: Int, viewHolder: RecyclerView.ViewHolder) {
        if (viewHolder is ProductViewHolder) {
            val banner = banners[position]
            banner.cartQuantity = productQuantity
            viewHolder.bindQuantityControls(productQuantity)
            viewHolder.bindTotalDiscount(
                banner.cartQuantity,
                banner.quantitySpecialPrice ?: 0,
                banner.specialPrice ?: 0.0,
                banner.price,
                banner.discountPercentage,
                isFinalFragment = isSpecialPriceApplicable(banner)
            )
        }
    }

    interface Listener {
        fun onProductClick(
            productId: Long,
            listId: Long,
            position: Int,
            hasProductAddedToCart: Boolean,
            departmentId: Long,
            shelfId: Long
        )

        fun onQuantityAdded(banner: ProductBanner, position: Int)

        fun onVideoClick(
            banner: Long,
            text: String,
            imgSrc: String,
            templateVideo: TemplateVideo?,
            departmentId: Long,
            shelfId: Long
        )

        fun onBannerSelected(banner: ProductBanner)

        fun onSponsoredInfoClick()

        fun onPricesOtherSupermarketsClick(productId: Long)
    }

    /**
     * Click handling is wired once per created view, not per bind, so each consumer finds the
     * current banner through bindingAdapterPosition at click time.
     */
    inner class ProductViewHolder(itemView: View) :
        app.product.ui.ProductViewHolder(itemView) {

        /**
         * Gives the top-level consumer and lambda classes access to banners, listId and listener
         * of the enclosing adapter.
         */
        val adapter: ProductBannerAdapter
            get() = this@ProductBannerAdapter

        init {
            // Every click stream is throttled to 500 ms so repeated taps are ignored.
            with(itemView) {
                // Each stream reports errors to ErrorConsumer and uses no-op completion and
                // subscription handlers, and every subscription goes to the adapter-wide
                // disposables rather than to this holder.
                disposables.add(
                    btnAdd.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(AddItemConsumer(this@ProductViewHolder), ErrorConsumer,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
                disposables.add(
                    btnAddProduct.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(AddItemRetryConsumer(this@ProductViewHolder), ErrorConsumer,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
                disposables.add(
                    btnLessProduct.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(DecrementBannerConsumer(this@ProductViewHolder), ErrorConsumer,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
                disposables.add(
                    lnlShowDetail.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(ShowDetailClickConsumer(this@ProductViewHolder), ErrorConsumer,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
                disposables.add(
                    imvProduct.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(ProductClickConsumer(this@ProductViewHolder), ErrorConsumer,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
                disposables.add(
                    imvVideoTypeIcon.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(VideoTypeClickConsumer(this@ProductViewHolder), ErrorConsumer,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
                disposables.add(
                    txvPricesOtherSupermarkets.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(PricesClickConsumer(this@ProductViewHolder), ErrorConsumer,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
                disposables.add(
                    txvSponsoredDomicile.clicks().throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(SponsoredClickConsumer(this@ProductViewHolder), ErrorConsumer,
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
            }
        }

        fun addOneToCart(
            productViewHolder: ProductViewHolder,
            productBanner: ProductBanner,
            position: Int
        ) {
            // The copy carries one more unit, so cartQuantity 2 becomes 3, while the stored banner
            // keeps its old quantity; both lambdas hand this copy and the position to
            // onQuantityAdded.
            val bannerCopy = productBanner.copy(cartQuantity = productBanner.cartQuantity + 1)
            // When the item view has no context, nothing is sent to AddressNavigationHandler.
            itemView.context?.let { context ->
                AddressNavigationHandler(
                    context,
                    BannerAddToCartLambda(productViewHolder, bannerCopy, position),
                    AddToCartFallbackLambda(productViewHolder, bannerCopy, position)
                ).navigateToAddress()
            }
        }
    }

}
