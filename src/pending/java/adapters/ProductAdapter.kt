/*
 * Renders product rows in a RecyclerView, choosing per row which price, discount,
 * delivery-discount, tag and video views to show, and turns row clicks into listener calls,
 * dialogs and cart add or remove requests through ProductEvents.instance. The products list and
 * the acquisitionEnabled flag drive every bind. All throttled click subscriptions from every view
 * holder go into one shared CompositeDisposable, which is cleared when the adapter is detached.
 * Savings text is computed asynchronously from the cart's copy of a product and written back only
 * while the row's tag still holds that product's id.
 */
package adapters

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import com.velrevo.domain.models.video.TemplateVideo
import app.dialogs.BestPricesDialog
import app.dialogs.SponsoredDomicileDialog
import app.checkout.callbacks.TextViewUtils
import e.ValueConverter
import e.ViewClicks
import app.credits.AppUtils
import kotlinx.android.synthetic.main.item_product.view.*
import app.ui.listeners.AddressNavigationHandler
import app.product.ui.BaseProductViewHolder
import app.adapters.CartCountTracker
import app.events.ProductEvents
import app.json.ErrorConsumer
import app.json.PriceFormatter
import app.analytics.events.ProductEventsTracker
import views.ViewVisibility
import app.util.multiplyPrecise
import app.util.subtractPrecise
import java.util.concurrent.TimeUnit

/**
 * storeNavigationEventsDispatcher is only used to track taps on the other-supermarkets price;
 * quantityEditable is forwarded unchanged to bindPumDescription on each bind.
 */
class ProductAdapter(
    var listener: ProductActionListener?,
    val quantityEditable: Boolean,
    val storeId: Long?,
    val storeNavigationEventsDispatcher: ProductEventsTracker,
    val showSavings: (discountAmount: Int, finalPrice: Double) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are read by adapter position, so a newly assigned list is not shown until the caller
     * notifies RecyclerView of the change.
     */
    var products: List<ProductModel> = ArrayList()
    /**
     * Read by both onBindViewHolder and updateTotalPrice, so a change takes effect only for rows
     * bound after it.
     */
    var acquisitionEnabled = false
    /**
     * Shared by all view holders and by bindDiscountClick, so it grows with each holder created
     * and each acquisition-discount bind until onDetachedFromRecyclerView clears it.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        // This is a static AppCompat setting for the whole process, so every adapter instance sets
        // it again when constructed.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ProductViewHolder. Every
     * visibility and colour is set explicitly in each branch, because a recycled view still
     * carries the state left by the previous product.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ProductViewHolder) {
            val product = products[position]
            // This tag is written before any async work starts; updateTotalPrice compares against
            // it later so that a savings result does not land on a row that has been recycled for
            // another product.
            itemView.txvTotalDiscountAndSaving.tag = product.id
            bindPumDescription(
                product.quantity ?: "",
                product.unit ?: "",
                product.pum,
                quantityEditable
            )

            TextViewUtils.setText(itemView.txvNameProduct, product.name ?: "")
            AppUtils.loadImage(
                view = itemView.imvProduct,
                model = product.imageMediumUrl,
                defaultResId = R.drawable.ic_product_placeholder,
                placeResId = R.drawable.ic_product_placeholder
            )
            itemView.txvCountProducts.text = product.cartQuantity.toString()
            itemView.btnAdd.visibility = if (product.cartQuantity <= 0) View.VISIBLE else View.GONE

            // The acquisition branch takes priority over all the other price branches: the special
            // price is shown in purple, the full price is shown without strike-through, and the
            // savings label is hidden.
            if (product.mustShowLabelAcquisitionDiscount(acquisitionEnabled)) {
                itemView.txvPrice.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.context, R.color.purple700))
                itemView.txvPrice.text = product.specialPrice?.let { PriceFormatter.format(it) }
                itemView.txvPriceFull.text = product.price?.let { PriceFormatter.format(it) }
                // This clears the strike-through flag that the special-price branch may have left
                // on a recycled view.
                itemView.txvPriceFull.paintFlags = itemView.txvPriceFull.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                itemView.acquisitionDiscountComponent.bindDiscountClick(product.price ?: 0.0, disposables)

                ViewVisibility.show(view = itemView.acquisitionDiscountComponent)
                ViewVisibility.show(view = itemView.txvPriceFull)
                ViewVisibility.hide(view = itemView.txvBestPrice)
                ViewVisibility.hide(view = itemView.txvPricesOtherSupermarkets)
                ViewVisibility.hide(view = itemView.txvTotalDiscountAndSaving)
            } else {
                // A missing special price counts as 0.0 and falls through to the plain-price
                // branches. For example, price 10.0 and special 8.0 show 8.0 in pink with 10.0
                // struck through, and then the savings computation starts.
                if ((product.specialPrice ?: 0.0) > 0.0) {
                    ViewVisibility.show(view = itemView.txvPrice)
                    ViewVisibility.show(view = itemView.txvPriceFull)
                    ViewVisibility.hide(view = itemView.txvPricesOtherSupermarkets)
                    ViewVisibility.hide(view = itemView.txvBestPrice)
                    itemView.txvPrice.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.context, R.color.pink500))
                    itemView.txvPrice.text = product.specialPrice?.let { PriceFormatter.format(it) }
                    itemView.txvPriceFull.text = product.price?.let { PriceFormatter.format(it) }
                    itemView.txvPriceFull.paintFlags = itemView.txvPriceFull.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    ViewVisibility.hide(view = itemView.acquisitionDiscountComponent)
                    updateTotalPrice(txvTotalDiscountAndSaving = itemView.txvTotalDiscountAndSaving, product = product)
                } else if (product.isBestPrice == 0) {
                    itemView.txvPrice.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.context, R.color.black700))
                    ViewVisibility.hide(view = itemView.txvPriceFull)
                    ViewVisibility.hide(view = itemView.txvTextDiscount)
                    ViewVisibility.hide(view = itemView.txvTotalDiscountAndSaving)
                    ViewVisibility.hide(view = itemView.txvBestPrice)
                    itemView.txvPrice.text = product.price?.let { PriceFormatter.format(it) }

                    if (product.sponsored != 0) {
                        ViewVisibility.hide(view = itemView.txvPricesOtherSupermarkets)
                    } else {
                        TextViewUtils.setPublicPrice(
                            txvPricesOtherSupermarkets = itemView.txvPricesOtherSupermarkets,
                            publicPrice = product.publicPrice
                        )
                    }
                    ViewVisibility.hide(view = itemView.acquisitionDiscountComponent)
                } else {
                    itemView.txvPrice.setTextColor(androidx.core.content.ContextCompat.getColor(itemView.context, R.color.black700))
                    ViewVisibility.hide(view = itemView.txvPriceFull)
                    ViewVisibility.hide(view = itemView.txvTextDiscount)
                    ViewVisibility.show(view = itemView.txvBestPrice)
                    ViewVisibility.hide(view = itemView.txvTotalDiscountAndSaving)
                    ViewVisibility.hide(view = itemView.txvPricesOtherSupermarkets)
                    itemView.txvPrice.text = product.price?.let { PriceFormatter.format(it) }
                    ViewVisibility.hide(view = itemView.acquisitionDiscountComponent)
                }
            }

            // This runs after the price branches, so a positive delivery discount hides the
            // other-supermarkets price even where the branch above showed it. A null amount
            // becomes 0.0, which hides the sponsored delivery view.
            val discount = product.deliveryDiscountAmount ?: 0.0
            if (discount > 0) {
                ViewVisibility.hide(view = itemView.txvPricesOtherSupermarkets)
                TextViewUtils.setSponsoredDomicilePrice(
                    txvSponsoredDomicile = itemView.txvSponsoredDomicile,
                    price = discount
                )
                ViewVisibility.show(view = itemView.txvSponsoredDomicile)
            } else {
                ViewVisibility.hide(view = itemView.txvSponsoredDomicile)
            }

            itemView.txvCountProducts.text = product.cartQuantity.toString()
            // A cart quantity of zero or less selects the single add button; anything above zero
            // selects the minus and plus stepper.
            val isZeroQuantity = product.cartQuantity <= 0
            setQuantityControls(isZeroQuantity, itemView)
            TextViewUtils.applyTagStyle(
                itemView.txvTagTitle,
                textColor = product.textColor,
                backgroundColorTag = product.backgroundColorTag,
                tagText = product.tagText ?: "",
                tagLayout = itemView.lnlTag
            )
            val templateVideo = product.templateVideo
            val layoutIcon = templateVideo?.layout
            // The icon needs both a template video and its layout. If either is null the icon is
            // hidden, so a recycled row does not show the previous product's icon.
            if (templateVideo != null && layoutIcon != null) {
                ValueConverter.setVideoTypeIcon(imageView = itemView.imvVideoTypeIcon, layoutIcon = layoutIcon)
            } else {
                ViewVisibility.hide(view = itemView.imvVideoTypeIcon)
            }

            // A new listener is created on each bind so that it holds the product currently bound
            // to this row.
            itemView.lnlTag.setOnClickListener(TagInfoClickListener(this, product))
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ProductViewHolder(
            itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_product, parent, false)
        )
    }

    /**
     * Clearing disposes every subscription added in holder init blocks and by bindDiscountClick,
     * so throttled clicks on holders already created stop being delivered. Handlers set with
     * setOnClickListener keep working.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        disposables.clear()
    }

    /**
     * The holder is an inner class so its handlers can read the adapter's products, listener and
     * disposables. Handlers are attached once here and look up the product from
     * bindingAdapterPosition when the click happens, not at bind time.
     */
    inner class ProductViewHolder(itemView: View) : BaseProductViewHolder(itemView) {

        init {
            itemView.txvPricesOtherSupermarkets.setOnClickListener {
                // A holder being removed reports NO_POSITION (-1), which would index outside
                // products.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                storeNavigationEventsDispatcher.trackAveragePriceOtherStores(productId = products[bindingAdapterPosition].id.toInt())
                BestPricesDialog(context = itemView.context).show()
            }

            // throttleFirst passes only the first click in each 500 ms window, so a double tap
            // selects the product once. Errors go to ErrorConsumer.
            disposables.add(
                com.jakewharton.rxbinding3.view.ViewClickObservable(itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        {
                            listener?.onProductSelected(
                                product = products[bindingAdapterPosition],
                                position = bindingAdapterPosition,
                                fromClick = false
                            )
                        },
                        ErrorConsumer,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
            )

            // The model and position are captured before navigation because the callbacks run
            // later. onSuccess adds the product to the cart through bind, and onError restores the
            // controls from the model through rebind.
            disposables.add(ViewClicks.clicks(itemView.btnAdd).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        val model = products[bindingAdapterPosition]
                        val position = bindingAdapterPosition
                        AddressNavigationHandler(
                            context = itemView.btnAdd.context,
                            onSuccess = {
                                bind(
                                    itemView = itemView,
                                    model = model,
                                    position = position
                                )
                            },
                            onError = {
                                rebind(
                                    itemView = itemView,
                                    model = model,
                                    position = position
                                )
                            }
                        ).navigateToAddress()
                    },
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))

            // This follows the same add flow as btnAdd but without throttling, so every tap starts
            // a navigation.
            itemView.btnAddProduct.setOnClickListener {
                val model = products[bindingAdapterPosition]
                val position = bindingAdapterPosition
                AddressNavigationHandler(
                    context = itemView.btnAddProduct.context,
                    onSuccess = {
                        bind(
                            itemView = itemView,
                            model = model,
                            position = position
                        )
                    },
                    onError = {
                        rebind(
                            itemView = itemView,
                            model = model,
                            position = position
                        )
                    }
                ).navigateToAddress()
            }

            itemView.btnLessProduct.setOnClickListener {
                val model = products[bindingAdapterPosition]
                // The local quantity is decremented before the removal request, so a row showing 1
                // holds 0 while the request is pending. CartAddConfirmLambda receives this model
                // and itemView.
                model.cartQuantity--
                ProductEvents.instance.removeProduct(
                    model,
                    CartAddConfirmLambda(this@ProductAdapter, model, itemView)
                )
            }

            // This listener is set once per holder; it shows the sponsored-delivery information
            // dialog.
            itemView.txvSponsoredDomicile.setOnClickListener(ShowInfoClickListener(itemView))

            disposables.add(ViewClicks.clicks(itemView.imvProduct)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        listener?.onProductSelected(
                            product = products[bindingAdapterPosition],
                            position = bindingAdapterPosition,
                            fromClick = false
                        )
                    },
                    ErrorConsumer,
                    io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                ))

            // A missing template or layout is passed to handleVideoClick as an empty layout
            // string.
            disposables.add(ViewClicks.clicks(itemView.imvVideoTypeIcon).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(
                        {
                            val model = products[bindingAdapterPosition]
                            ValueConverter.handleVideoClick(
                                model.templateVideo?.layout ?: "",
                                VideoWorkLambda(this@ProductViewHolder),
                                VideoContextLambda(this@ProductViewHolder, model)
                            )
                        },
                        ErrorConsumer,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    ))
        }
    }

    /**
     * The context comes from the view given at construction; the clicked view v is ignored.
     */
    class ShowInfoClickListener(private val view: View) : View.OnClickListener {

        override fun onClick(v: View?) {
            SponsoredDomicileDialog(context = view.context).show()
        }
    }

    /**
     * In this adapter, both the whole-item click and the image click call onProductSelected with
     * fromClick set to false.
     */
    interface ProductActionListener {
        fun onProductSelected(product: ProductModel, position: Int, fromClick: Boolean)

        fun onVideoSelected(
            templateId: Long,
            templateName: String,
            urlVideo: String,
            video: TemplateVideo?,
            productId: Long,
            storeId: Long,
        )
    }

    /**
     * With a quantity above zero, btnAdd is made invisible rather than gone, so it keeps its
     * layout space while the stepper shows.
     */
    fun setQuantityControls(isZeroQuantity: Boolean, itemView: View) {
        if (isZeroQuantity) {
            ViewVisibility.hide(itemView.btnLessProduct)
            ViewVisibility.hide(itemView.btnAddProduct)
            ViewVisibility.show(itemView.btnAdd)
        } else {
            ViewVisibility.show(itemView.btnLessProduct)
            ViewVisibility.show(itemView.btnAddProduct)
            ViewVisibility.invisible(itemView.btnAdd)
        }
    }

    /**
     * Every row whose id matches is updated, so a product listed twice changes in both places;
     * with no match nothing happens. The list's model objects are changed in place, and
     * notifyItemChanged rebinds each matching row.
     */
    fun setCartQuantityById(id: Long, newCart: Int) {
        val indices = products.mapIndexedNotNull { i, product ->
            if (product.id == id) i else null
        }
        indices.forEach { index ->
            products[index].cartQuantity = newCart
            notifyItemChanged(index)
        }
    }

    /**
     * The result is delivered asynchronously, posted to the view, and applied only if the tag
     * still equals product.id. For price 10, special 8 and quantitySpecialPrice 3, the saving is 2
     * × 3 = 6 at cart 5 and 2 × 2 = 4 at cart 2.
     */
    fun updateTotalPrice(txvTotalDiscountAndSaving: TextView?, product: ProductModel) {
        if (product.mustShowLabelAcquisitionDiscount(acquisitionEnabled)) return

        txvTotalDiscountAndSaving?.tag = product.id
        // Saving is computed from the cart's copy of the product when it exists, else from the given one
        ProductEvents.instance.requestProductById(product.id
        ) { storedProduct ->
            if (storedProduct != null) {
                // The cart quantity is used when it does not exceed the special-price limit;
                // otherwise the limit itself is used. With a null limit and a cart above 0, this
                // value is null, so the saving stays at a single unit's difference.
                val quantitySpecialPrice = if (storedProduct.cartQuantity <= (storedProduct.quantitySpecialPrice ?: 0)) {
                    storedProduct.cartQuantity
                } else {
                    storedProduct.quantitySpecialPrice
                }
                var discountAmount: Double =
                    subtractPrecise(storedProduct.price ?: 0.0, storedProduct.specialPrice ?: 0.0)
                // This applies only when the limit is exactly 0 and the item is in the cart: the
                // saving covers the whole cart quantity. For example, 2 per unit with 4 in the
                // cart gives 8.
                if (quantitySpecialPrice == 0 && (storedProduct.specialPrice ?: 0.0) > 0 && storedProduct.cartQuantity > 0) {
                    discountAmount = multiplyPrecise(
                        subtractPrecise(storedProduct.price ?: 0.0, storedProduct.specialPrice ?: 0.0),
                        storedProduct.cartQuantity
                    )
                }
                val finalPrice =
                    if ((quantitySpecialPrice ?: 0) > 0) {
                        multiplyPrecise(
                            subtractPrecise(storedProduct.price ?: 0.0, storedProduct.specialPrice ?: 0.0),
                            quantitySpecialPrice ?: 0
                        )
                    } else {
                        discountAmount
                    }
                txvTotalDiscountAndSaving?.post {
                    if (txvTotalDiscountAndSaving?.tag == product.id) DiscountSavingsRunnable(product, txvTotalDiscountAndSaving, finalPrice).run()
                }
            } else {
                // Without a cart copy, the saving is one unit's difference taken from the product
                // passed in, for example 10 − 8 = 2.
                val discountAmount: Double = subtractPrecise(product.price ?: 0.0, product.specialPrice ?: 0.0)
                txvTotalDiscountAndSaving?.post {
                    if (txvTotalDiscountAndSaving?.tag == product.id) DiscountSavingsRunnable(product, txvTotalDiscountAndSaving, discountAmount).run()
                }
            }
        }
    }

    /**
     * A copy is counted and sent to selectProduct, while the original model and position go to
     * AddToCartConfirmLambda with the copy, so this method does not change the listed model.
     */
    private fun bind(itemView: View, model: ProductModel, position: Int) {
        val copy: ProductModel = model.copy()
        CartCountTracker.trackCartCount(copy, 1)
        ProductEvents.instance.selectProduct(
            copy,
            AddToCartConfirmLambda(this, model, copy, position, itemView)
        )
    }

    /**
     * Controls are restored from the model's current quantity. When the quantity is zero, the
     * count text shows the general_one string instead of 0, and the savings label is then
     * recomputed.
     */
    private fun rebind(itemView: View, model: ProductModel, position: Int) {
        setQuantityControls(isZeroQuantity = model.cartQuantity <= 0, itemView = itemView)
        if (model.cartQuantity > 0) {
            itemView.txvCountProducts.text = model.cartQuantity.toString()
        } else {
            itemView.txvCountProducts.text = itemView.context.getString(R.string.general_one)
        }
        updateTotalPrice(txvTotalDiscountAndSaving = itemView.txvTotalDiscountAndSaving, product = model)
    }
}
