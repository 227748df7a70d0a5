/*
 * Shows sponsored products as RecyclerView cards, each with name, image, unit, PUM text, tag, one
 * of four price layouts, a video icon and add/remove cart controls. updateAdapterList replaces the
 * backing list, and onBindViewHolder fills a card from products[position]. Each bind opens a fresh
 * CompositeDisposable for that holder's throttled click streams, nested inside the adapter-wide
 * container, so a rebind disposes only that card's old streams. Cart changes go through addToCart
 * to ProductEvents, and on success notifyItemChanged rebinds the card. Quantity and video clicks
 * reach ProductActionListener, and detaching the adapter disposes every stream.
 */
package app.product

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.TemplateVideo
import app.adapters.CartCountTracker
import app.analytics.events.ProductEventsTracker
import numbers.subtract
import app.events.ProductEvents
import com.jakewharton.rxbinding3.view.clicks
import app.extensions.formatSponsorPrice
import binding.setVideoTypeIcon as loadIconTemplateVideo
import app.extensions.setOnClickListenerPrices
import app.extensions.setTextViewStyle
import images.loadImage
import app.json.ErrorConsumer
import app.json.TextDrawableHelper
import formatting.format as roundedPrice
import app.ui.listeners.AddressNavigationHandler
import views.hide
import views.show
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.item_sponsored_product.view.*

class SponsoredProductAdapter(
    val screenEvent: String,
    val position: Int,
    val sectionId: Long?,
    val listener: ProductActionListener?,
    val storeNavigationEventsDispatcher: ProductEventsTracker,
    val acquisitionEnabled: Boolean,
    val showPum: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // onBindViewHolder reads this list by index. Changing it outside updateAdapterList leaves
    // RecyclerView unaware unless a notify call follows.
    val products: MutableList<ProductModel> = mutableListOf()
    // One container holds the click subscriptions from every bind. Rebinding a recycled view
    // releases that view's earlier ones. All are released in onDetachedFromRecyclerView.
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.item_sponsored_product,
            parent,
            false
        )
        return ProductViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates ProductViewHolder.
        val viewHolder = holder as ProductViewHolder
        val product = products[position]
        // This must run before any click stream is added below, so the holder's previous streams
        // are disposed before new ones capture this bind's product and position.
        val disposables = bindDisposables(viewHolder)

        with(viewHolder.itemView) {
            val quantity = product.cartQuantity
            txvCountProducts.text = quantity.toString()
            if (quantity == 0) {
                lnlAddOrRemoveProduct.hide()
                btnAddProduct.show()
            }

            if (product.quantity.isNullOrEmpty() || product.unit.isNullOrEmpty()) {
                txvUnitProduct.hide()
            } else {
                txvUnitProduct.show()
                txvUnitProduct.text = context.getString(
                    R.string.general_unit,
                    product.quantity,
                    product.unit
                )
            }

            txvNameProduct.text = product.name
            imvImageProduct.loadImage(
                url = product.imageAppUrl,
                placeholder = R.drawable.ic_product_placeholder,
                error = R.drawable.ic_product_placeholder
            )

            // With an empty cart the counter is preset to the "one" string, so it reads correctly
            // when the add/remove controls first appear.
            if (product.cartQuantity > 0) {
                txvCountProducts.text = product.cartQuantity.toString()
                btnAddProduct.hide()
                lnlAddOrRemoveProduct.show()
            } else {
                btnAddProduct.show()
                lnlAddOrRemoveProduct.hide()
                txvCountProducts.text = context.getString(R.string.general_one)
            }

            // PUM text needs both a non-empty value and the adapter-wide showPum flag.
            if (product.pum.isNullOrEmpty() || !showPum) {
                txvPumDescription.hide()
            } else {
                txvPumDescription.show()
                txvPumDescription.text = TextDrawableHelper.formatPum(product.pum)
            }

            // The tag container is shown on every bind. A null tagText is passed as an empty
            // string.
            lnlIncludeTag.show()

            lnlIncludeTag.txvTagTitle.setTextViewStyle(
                product.textColor,
                product.backgroundColorTag,
                product.tagText ?: "",
                lnlTag
            )

            // Null prices become 0.0, so they fall through to the branches that test for zero.
            val price = product.price ?: 0.0
            val specialPrice = product.specialPrice ?: 0.0
            val publicPrice = product.publicPrice
            val discount = product.discountPercentage

            // A missing sponsored flag counts as sponsored
            val isSponsored = product.sponsored != 0
            val showAcquisitionDiscounts =
                product.mustShowLabelAcquisitionDiscount(acquisitionEnabled)

            // The acquisition label wins whatever the prices are. Otherwise, price 10.0 with
            // special 8.0 takes the strike-through branch, price 10.0 with special 0.0 takes the
            // plain-price branch, and price 0.0 or a negative special price lands in else.
            when {
                showAcquisitionDiscounts -> {
                    txvPrice.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.purple700))
                        text = specialPrice.roundedPrice()
                    }

                    txvPriceFull.apply {
                        show()
                        text = price.roundedPrice()
                        // The strike-through flag stays on a recycled TextView, so it is cleared
                        // here in case the view last showed the discount branch.
                        paintFlags = paintFlags and (Paint.STRIKE_THRU_TEXT_FLAG).inv()
                    }

                    txvLabelAcquisitionDiscounts.show()
                    imvLabelAcquisitionDiscounts.show()
                    imvIconAcquisitionDiscounts.show()
                    txvPricesOtherSupermarkets.hide()
                    txvSaveMoney.hide()
                }

                price > 0.0 && specialPrice > 0.0 -> {
                    // The savings line appears only for a positive discount percentage. It shows
                    // the difference from price subtract specialPrice alongside the percentage.
                    if (discount != null) {
                        val discountValue = discount.toDouble()
                        val hasDiscount = discountValue > 0
                        if (hasDiscount) {
                            val amount = price subtract specialPrice
                            txvSaveMoney.apply {
                                show()
                                text = context.getString(
                                    R.string.general_save_product_suggested,
                                    amount.roundedPrice(),
                                    discountValue.toString()
                                )
                            }
                        } else
                            txvSaveMoney.hide()
                    } else
                        txvSaveMoney.hide()

                    txvPrice.apply {
                        setTextColor(ContextCompat.getColor(context, R.color.pink500))
                        text = specialPrice.roundedPrice()
                    }
                    txvPriceFull.apply {
                        show()
                        text = price.roundedPrice()
                        paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    }
                    txvPricesOtherSupermarkets.hide()
                    // Every branch except the acquisition one calls this, so a recycled card does
                    // not keep acquisition labels from an earlier product.
                    hideAcquisitionLabels(viewHolder.itemView)
                }

                price > 0.0 && specialPrice == 0.0 -> {
                    txvSaveMoney.hide()
                    txvPrice.apply {
                        text = price.roundedPrice()
                        setTextColor(ContextCompat.getColor(context, R.color.black700))
                    }
                    txvPriceFull.hide()
                    hideAcquisitionLabels(viewHolder.itemView)
                    // Only non-sponsored products get the other-supermarkets link, built from
                    // publicPrice.
                    if (isSponsored)
                        txvPricesOtherSupermarkets.hide()
                    else
                        txvPricesOtherSupermarkets.setOnClickListenerPrices(publicPrice)
                }

                else -> {
                    txvSaveMoney.hide()
                    txvPrice.apply {
                        text = price.roundedPrice()
                        setTextColor(ContextCompat.getColor(context, R.color.black700))
                    }
                    txvPriceFull.hide()
                    hideAcquisitionLabels(viewHolder.itemView)
                    txvPricesOtherSupermarkets.hide()
                }
            }

            // A template with a layout sets the video icon from it. A missing template or layout
            // hides the icon.
            val layout = product.templateVideo?.layout
            if (layout != null) {
                if (layout.isNotEmpty())
                    imvVideoTypeIcon.loadIconTemplateVideo(layout)
            } else
                imvVideoTypeIcon.hide()

            val deliveryDiscountAmount = product.deliveryDiscountAmount?.toDouble() ?: 0.0

            // This runs after the price branch, so a positive delivery discount hides the
            // other-supermarkets link even where that branch set it up.
            if (deliveryDiscountAmount > 0.0) {
                txvPricesOtherSupermarkets.hide()
                txvSponsoredDomicile.formatSponsorPrice(deliveryDiscountAmount)

                txvSponsoredDomicile.show()
            } else
                txvSponsoredDomicile.hide()

            txvPricesOtherSupermarkets.setOnClickListener {

            }

            // throttleFirst lets the first click through and drops further clicks for one second.
            // Two taps 300 ms apart open the video once.
            disposables.add(
                cnlDetailProduct.clicks()
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        {
                            // Clicks on the detail container report adapterId 0. The icon stream
                            // below reports the bind position instead.
                            listener?.onVideoClick(
                                product.id, product.name.orEmpty(),
                                (product.price ?: 0.0).roundedPrice(), product.templateVideo, product.departmentId ?: 0L, 0
                            )
                        },
                        ErrorConsumer
                    )
            )

            disposables.add(
                imvVideoTypeIcon.clicks()
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        {
                            // Here position is onBindViewHolder's parameter, captured at bind
                            // time, not the constructor property of the same name.
                            listener?.onVideoClick(
                                product.id, product.name.orEmpty(),
                                (product.price ?: 0.0).roundedPrice(), product.templateVideo, product.departmentId ?: 0L, position.toLong()
                            )
                        },
                        ErrorConsumer
                    )
            )


            disposables.add(
                btnAddProduct.clicks()
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        {
                            // The add button does not add directly. It hands the product to
                            // showOptionsDialog, whose add callback calls addToCart.
                            showOptionsDialog(product, viewHolder.itemView, position)
                        },
                        ErrorConsumer
                    )
            )

            disposables.add(
                btnAddToCart.clicks()
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        {
                            // btnAddToCart goes straight to addToCart without the navigation step.
                            addToCart(product, position)
                        },
                        ErrorConsumer
                    )
            )

            disposables.add(
                btnLessProduct.clicks()
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        {
                            // The count comes from the model, not the label. At 3 the count
                            // becomes 2, the label updates and the listener gets isDeleted false.
                            val quantity = product.cartQuantity - 1
                            if (quantity > 0) {
                                lnlAddOrRemoveProduct.show()
                                product.cartQuantity = quantity
                                txvCountProducts.text = quantity.toString()
                                // A section id, when present, is reported in place of the
                                // product's department id.
                                if (sectionId == null)
                                    listener?.onQuantityChanged(
                                        product.id,
                                        product.name.orEmpty(),
                                        product.cartQuantity,
                                        false,
                                        product.departmentId ?: 0L,
                                        position.toLong()
                                    )
                                else
                                    listener?.onQuantityChanged(
                                        product.id,
                                        product.name.orEmpty(),
                                        product.cartQuantity,
                                        false,
                                        sectionId,
                                        position.toLong()
                                    )

                            } else {
                                // At a count of 1, the remove button sets cartQuantity to zero
                                // and swaps the controls back to the add button.
                                product.cartQuantity = 0
                                // This path updates only the views and the model and makes no
                                // listener call.
                                lnlAddOrRemoveProduct.hide()
                                btnAddProduct.show()
                                btnLessProduct.isEnabled = true
                            }
                        }, ErrorConsumer
                    )
            )

            txvSponsoredDomicile.setOnClickListener {

            }

            disposables.add(
                imvLabelAcquisitionDiscounts.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe({
                    }, ErrorConsumer)
            )

            disposables.add(
                imvIconAcquisitionDiscounts.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe({
                    }, ErrorConsumer)
            )

            disposables.add(
                imvImageProduct.clicks()
                    .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                    .subscribe({
                    }, ErrorConsumer)
            )

            disposables.add(
                this.lnlIncludeTag.lnlTag.clicks()
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe({
                    }, ErrorConsumer)
            )
        }
    }

    // The count follows the products list directly, so it tracks updateAdapterList.
    override fun getItemCount(): Int {
        return products.size
    }

    /** Shows [list] in place of the products shown so far. */
    fun updateAdapterList(list: List<ProductModel>) {
        products.clear()
        products.addAll(list)
        // A full refresh rebinds every visible card, and each rebind replaces that card's click
        // streams.
        notifyDataSetChanged()
    }

    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * This is null until the first bind. Afterwards it holds the composite owning this card's
         * current click streams.
         */
        var clickDisposables: CompositeDisposable? = null
    }

    private fun bindDisposables(holder: ProductViewHolder): CompositeDisposable {
        // CompositeDisposable.remove also disposes the removed composite, so the card's previous
        // click subscriptions stop before new ones are added.
        holder.clickDisposables?.let { disposables.remove(it) }
        return CompositeDisposable().also {
            holder.clickDisposables = it
            disposables.add(it)
        }
    }
    // categoryId carries the department id, or the section id when sectionId is set. adapterId
    // carries the bind position, or 0 for detail-container clicks.
    interface ProductActionListener {
        fun onQuantityChanged(
            productId: Long, name: String, quantity: Int,
            isDeleted: Boolean, categoryId: Long, adapterId: Long
        )

        fun onVideoClick(
            productId: Long, productName: String, videoProductPlayUrl: String,
            templateVideo: TemplateVideo?, categoryId: Long, adapterId: Long
        )
    }

    private fun addToCart(product: ProductModel, position: Int) {
        // Changes are made on product.copy(). The bound product's cartQuantity is written back
        // only after ProductEvents reports the product was added.
        val productCopy = product.copy()
        // An empty cart starts at 1. Otherwise CartCountTracker raises the count by 1.
        if (productCopy.cartQuantity == 0) productCopy.cartQuantity = 1 else
            CartCountTracker.increaseQuantity(productCopy, 1)
        // The copy is marked as suggested before being passed on.
        productCopy.suggested = 1

        ProductEvents.selectProduct(
            productCopy,
            { isAdded ->
                if (isAdded) {
                    // notifyItemChanged re-runs onBindViewHolder, which swaps the add button for
                    // the counter once cartQuantity is above zero.
                    product.cartQuantity = productCopy.cartQuantity
                    notifyItemChanged(position)
                }
            })
    }

    private fun showOptionsDialog(product: ProductModel, view: View, position: Int) {
        // The add callback reuses addToCart, so it follows the same copy-then-confirm path.
        val addCallback = {
            addToCart(product, position)
        }
        // The remove callback zeroes the model and rebinds the card, restoring the add button.
        val removeCallback = {
            product.cartQuantity = 0
            notifyItemChanged(position)
        }
        // The handler receives the view's context and both callbacks, and navigateToAddress starts
        // its flow.
        val addressNavigationHandler = AddressNavigationHandler(
            view.context, addCallback, removeCallback
        )
        addressNavigationHandler.navigateToAddress()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing disposes every click stream but keeps the container usable, so a later bind
        // on a reattached adapter gets working click streams.
        disposables.clear()
    }

    fun hideAcquisitionLabels(view: View) {
        with(view) {
            // Hides the acquisition text label, the label image and the acquisition icon together.
            txvLabelAcquisitionDiscounts.hide()
            imvLabelAcquisitionDiscounts.hide()
            imvIconAcquisitionDiscounts.hide()
        }
    }

}
