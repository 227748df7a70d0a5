/*
 * RecyclerView adapter that shows ProductDetail rows from a mutable list and sends user actions to
 * a ProductListener. Binding maps each item's nullable fields to defaults and hands them to the
 * shared product-holder bind helpers. Each holder subscribes its throttled click streams into one
 * adapter-wide CompositeDisposable when it is created, and that container is cleared when the
 * adapter detaches. Cart changes edit items in place and rebind only the quantity and discount
 * parts of a row, while setItems replaces the whole list. An increase goes through an
 * address-navigation handler, which receives both an increase callback and a removal action.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.json.ErrorConsumer
import app.checkout.callbacks.TextViewUtils
import app.json.concatenatePum as toPumText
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
import app.ui.listeners.AddressNavigationHandler
import com.velrevo.R
import com.velrevo.domain.models.ProductDetail
import com.velrevo.domain.models.video.TemplateVideo as PresentationTemplateVideo
import kotlinx.android.synthetic.main.item_product.view.*
import io.reactivex.disposables.CompositeDisposable as b_2
import java.util.concurrent.TimeUnit

class ProductListAdapter(
    private val quantityEnabled: Boolean,
    private val firstOrderDiscountEnabled: Boolean,
    val listener: ProductListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by every holder, so subscriptions made in holder init stay in here until
     * onDetachedFromRecyclerView clears the whole set.
     */
    val disposables = b_2()
    /**
     * Positions given to the adapter's methods index directly into this list, which setItems,
     * clearCartQuantities and updateCartQuantity change in place.
     */
    val items: ArrayList<ProductDetail> = ArrayList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ProductViewHolder.
        val holder = viewHolder as ProductViewHolder
        val item = items[position]
        // A missing price counts as 0.0 for the acquisition discount.
        val price: Double = item.price ?: 0.0
        holder.bindProductName(item.name)
        // A null pum becomes an empty string rather than reaching the helper as null.
        holder.bindPumDescription(
            item.quantity.orEmpty(),
            item.unit.orEmpty(),
            item.pum?.toPumText() ?: "",
            quantityEnabled
        )
        holder.bindImage(item.imageAppUrl)
        // Absent prices and counts reach the helpers as 0.0, 0 or an empty string, never as null.
        holder.bindSpecialPriceLabels(
            item.specialPrice ?: 0.0,
            item.price ?: 0.0,
            hasFirstOrderSpecialPrice(item)
        )
        holder.bindPriceLabels(
            item.specialPrice ?: 0.0,
            item.price ?: 0.0
        )
        holder.bindAcquisitionDiscount(
            price,
            hasFirstOrderSpecialPrice(item),
            disposables
        )
        // The isFinalFragment flag carries first-order eligibility, as computed by
        // hasFirstOrderSpecialPrice.
        holder.bindTotalDiscount(
            item.cartQuantity,
            item.quantitySpecialPrice ?: 0,
            item.specialPrice ?: 0.0,
            item.price ?: 0.0,
            item.discountPercentage,
            isFinalFragment = hasFirstOrderSpecialPrice(item)
        )
        holder.setBestPriceVisibility(
            item.specialPrice ?: 0.0,
            item.isBestPrice
        )
        holder.bindShippingSavings(
            item.deliveryDiscountAmount ?: 0.0
        )
        holder.bindSponsoredLabel(
            item.sponsored ?: false
        )
        TextViewUtils.bindTag(
            holder.itemView.txvTagTitle,
            item.textColor,
            item.backgroundColorTag,
            item.tagText,
            holder.itemView.lnlTag
        )
        holder.bindOtherSupermarketPrice(
            item.publicPrice ?: 0.0
        )
        holder.bindQuantityControls(item.cartQuantity)
        // With no template video, the layout passed is empty.
        holder.bindVideoTypeIcon(
            true,
            item.templateVideo?.layout ?: ""
        )

    }

    /**
     * True only when the item's flag is exactly true and the feature is enabled; a null flag
     * counts as false.
     */
    fun hasFirstOrderSpecialPrice(item: ProductDetail) =
        item.firstOrderSpecialPrice == true && firstOrderDiscountEnabled

    /**
     * Returns the first match for a duplicated id, and -1 when none matches, because find gives
     * null and the list holds no nulls.
     */
    fun findPositionById(id: Long) = items.indexOf(items.find { it.id == id })

    /**
     * viewType is ignored, so every row uses item_product.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
        )
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clear, unlike dispose, leaves the container open for subscriptions from holders created
        // later.
        disposables.clear()
    }

    /**
     * Sets every quantity to zero and then redraws all rows; an empty list notifies a range of
     * zero rows.
     */
    fun clearCartQuantities() {
        items.forEach { product ->
            product.cartQuantity = 0
        }
        notifyItemRangeChanged(0, items.size)
    }

    /**
     * Replaces the list and signals the whole data set as changed, so rows past the new end when
     * the list shrinks, or beyond the old one when it grows, are redrawn too.
     */
    fun setItems(productList: List<ProductDetail>) {
        items.clear()
        items.addAll(productList)
        notifyDataSetChanged()
    }

    /**
     * Calls back only when the discount is present and positive and the product is not yet in the
     * cart. With an amount of 1500.0 and a quantity of 0, the callback gets 1500.0; with a
     * quantity of 2, nothing happens.
     */
    fun deliverDiscountIfEligible(position: Int, callback: (Double) -> Unit) {
        items[position].run {
            if (deliveryDiscountAmount != null
                && cartQuantity == 0
                && deliveryDiscountAmount > 0.0
            ) callback(deliveryDiscountAmount)
        }
    }

    /**
     * Rebinds only this row's quantity controls and total discount, without notifying the adapter;
     * a holder of any other type leaves the item unchanged. The position must be inside items.
     */
    fun updateCartQuantity(quantity: Int, position: Int, listViewHolder: RecyclerView.ViewHolder) {
        if (listViewHolder is ProductViewHolder) {
            val product = items[position]
            product.cartQuantity = quantity
            listViewHolder.bindQuantityControls(quantity)
            listViewHolder.bindTotalDiscount(
                product.cartQuantity,
                product.quantitySpecialPrice ?: 0,
                product.specialPrice ?: 0.0,
                product.price ?: 0.0,
                product.discountPercentage,
                isFinalFragment = hasFirstOrderSpecialPrice(product)
            )
        }
    }

    /**
     * Declared inner so that each holder can reach the adapter's disposables and listener.
     */
    inner class ProductViewHolder(itemView: View) :
        app.product.ui.ProductViewHolder(itemView) {

        /**
         * Gives consumers that receive only the holder a way to reach the adapter.
         */
        val adapter: ProductListAdapter
            get() = this@ProductListAdapter

        /**
         * Runs once per created holder. Each stream passes only the first click in every 500 ms
         * window: taps at 0, 200 and 600 ms deliver those at 0 and 600. Errors go to
         * ErrorConsumer, and the last argument is the no-op subscribe callback.
         */
        init {
            disposables.add(itemView.btnAdd.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    ProductDetailTapConsumer(this),
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))

            disposables.add(itemView.btnAddProduct.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    ProductDetailLongTapConsumer(this),
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))

            disposables.add(itemView.btnLessProduct.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    ProductDetailDecrementConsumer(this),
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))

            // The detail area and the product image both send clicks to DetailSelectConsumer.
            disposables.add(itemView.lnlShowDetail.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    DetailSelectConsumer(this),
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))

            disposables.add(itemView.imvProduct.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    DetailSelectConsumer(this),
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))

            disposables.add(itemView.txvPricesOtherSupermarkets.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    DetailDeleteConsumer(this),
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))

            disposables.add(itemView.txvSponsoredDomicile.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    ProductRefreshConsumer(this),
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))

            disposables.add(itemView.imvVideoTypeIcon.clicks().throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    VideoLayoutConsumer(this),
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))
        }

        /**
         * Works on a copy with the quantity raised by one, so 2 becomes 3 in updatedItem while the
         * stored item keeps 2. Both actions handed to the handler receive that copy and the given
         * position.
         */
        fun incrementCartQuantity(holder: ProductViewHolder, item: ProductDetail, position: Int) {
            val newQuantity = item.cartQuantity + 1
            val updatedItem = item.copy(cartQuantity = newQuantity)
            this.itemView.context?.let {
                AddressNavigationHandler(
                    it,
                    ProductDetailLambda2(holder, updatedItem, position),
                    ProductDetailRemoveAction(holder, updatedItem, position)
                ).navigateToAddress()
            }
        }
    }

    /**
     * Callbacks the adapter and its holders use to report user actions.
     */
    interface ProductListener {

        fun onDismiss()
        fun onBannerSelected(
            id: Long,
            name: String,
            body: String,
            template: PresentationTemplateVideo?,
            departmentId: Long,
            shelfId: Long,
        )
        fun onBannerRemoved(id: Long)
        fun onProductIncreased(
            product: ProductDetail,
            position: Int,
        )
        fun onProductDecreased(
            product: ProductDetail,
            position: Int,
        )

        /**
         * showAddedProductModal has a default but comes before shelfId, so a caller that omits it
         * must pass shelfId by name.
         */
        fun onProductDetailOpened(
            productId: Long,
            adapterPosition: Int,
            departmentId: String,
            showAddedProductModal: Boolean = false,
            shelfId: String,
        )
    }
}
