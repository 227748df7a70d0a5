/*
 * Renders a shopping cart as a RecyclerView list: a suggested-products carousel, a title row, one
 * row per cart product and a trailing clear-cart row, built by submitProducts and diffed through
 * CartSuggestionDiffCallback. Each item kind maps to a view type, which picks the holder made in
 * onCreateViewHolder and the branch taken in onBindViewHolder; payload binds refresh product rows
 * from a ProductModel payload. Product rows wire their controls as throttled RxJava click streams
 * kept in the shared disposables, sending + to CartCountTracker and ProductEvents and − to the
 * injected decreaseProduct callback. suggestedProducts is only read here, by the carousel and
 * title binds, while addedProductIds makes each suggested product's viewed event fire once. Price
 * labels split the cart quantity between a special and a regular price.
 */
package cart.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.h0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CartCountTracker
import cart.adapter.CartSuggestionItem as CartProductAdapterItem
import app.adapters.SuggestedProductsAdapter
import app.analytics.events.ProductEventsTracker as AnalyticsSession
import app.analytics.events.SuggestedProductViewedEvent
import app.binding.CartProductBinding as ItemCartProductLayoutBinding
import app.binding.item.ItemClearCartLayoutBinding
import app.binding.layout.LayoutSuggestedProductBinding
import compat.ContextColors
import androidx.appcompat.content.res.AppCompatResources as ContextDrawables
import app.events.ProductEvents
import app.json.formatPrice
import app.alravo.dialogs.TagDialog
import app.checkout.callbacks.TextViewUtils
import androidx.viewbinding.ViewBindings as ViewIds
import com.jakewharton.rxbinding3.view.clicks
import images.loadImage
import views.hide as gone
import views.show as visible
import app.util.formatNameWithQuantity
import analytics.EventBatch
import analytics.EventFactory
import analytics.EventRegistry
import com.leanplum.internal.Operation
import com.velrevo.R
import com.velrevo.domain.models.cart.SuggestedProductsInCart
import com.velrevo.domain.models.product.ProductType
import com.velrevo.presentation.models.ProductModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit

/**
 * cartEventListener and suggestedListener may be null, in which case their events are dropped;
 * decreaseProduct gets the product id on each throttled − tap.
 */
class CartProductAdapter(
    val cartEventListener: CartEventListener?,
    val suggestedListener: CartLoadListener?,
    private val showPumInPresentation: Boolean,
    private val usesBasketTitle: Boolean,
    val parentId: Long?,
    val storeNavigationEventsDispatcher: AnalyticsSession,
    private val decreaseProduct: ((productId: Long) -> Unit)
) : ListAdapter<CartProductAdapterItem, RecyclerView.ViewHolder>(
    CartSuggestionDiffCallback
) {

    /**
     * View-type ids returned by getItemViewType; onCreateViewHolder has no branch for
     * TYPE_PRODUCT_ITEM, so it and any unmatched value fall to the editable product holder.
     */
    companion object {
        private const val TYPE_CLEAR_CART = 2
        private const val TYPE_PRODUCT_ITEM = 3
        private const val TYPE_SUGGESTED_PRODUCTS = 0
        private const val TYPE_PRODUCT_READ_ONLY = 4
        private const val TYPE_TITLE = 1

        /**
         * Only the first three suggested products are logged as viewed on bind; the rest are
         * logged when the carousel settles with them fully visible.
         */
        private const val SUGGESTED_ITEMS_MAX_COUNT = 3

        /**
         * Throttle window in milliseconds: once a tap passes, throttleFirst drops further taps for
         * 500 ms; the whole-row tap uses its own 2000 ms window instead.
         */
        private const val DIFFERENCE_TO_APPLY_DEBOUNCE: Long = 500
    }

    /**
     * onProductClicked receives 0 for a missing suggested, department or shelf value.
     */
    interface CartEventListener {
        fun onProductClicked(id: Long, type: Int, position: Int, departmentId: Long, shelfId: Long)

        fun onCartUpdated()

        fun onClearCartClicked()
    }

    /**
     * Called each time a drag starts in the carousel.
     */
    interface CartLoadListener {
        fun onSuggestedProductsScrolled()
    }

    /**
     * Nothing here adds to this list, it is only read on bind, so its contents show on screen
     * after the carousel and title rows are rebound.
     */
    val suggestedProducts: MutableList<SuggestedProductsInCart> =
        ArrayList<SuggestedProductsInCart>()

    /**
     * One carousel adapter shared by every suggested-products holder; each bind hands it the
     * current suggestedProducts.
     */
    val suggestedAdapter: SuggestedProductsAdapter = SuggestedProductsAdapter()
    /**
     * Ids already logged as viewed; nothing here removes from it, so a product's view is logged at
     * most once for the adapter's lifetime, even after rebinds or scrolling back.
     */
    private val addedProductIds: LinkedHashSet<Long?> = LinkedHashSet<Long?>()
    /**
     * Collects every click subscription made by the holders, so one dispose or clear by the owner
     * stops them all.
     */
    val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Shopping-tax-bag products get read-only rows without +/− controls; e.g. a bag product
     * returns 4, any other product 3.
     */
    override fun getItemViewType(position: Int): Int {
        return when (val item = currentList[position]) {
            is CartProductAdapterItem.Product -> {
                if (item.product.type == ProductType.SHOPPING_TAX_BAG) {
                    TYPE_PRODUCT_READ_ONLY
                } else {
                    TYPE_PRODUCT_ITEM
                }
            }
            is CartProductAdapterItem.ClearCartItem -> TYPE_CLEAR_CART
            is CartProductAdapterItem.ContentTitleItem -> TYPE_TITLE
            is CartProductAdapterItem.SuggestedProductsItem -> TYPE_SUGGESTED_PRODUCTS
        }
    }

    /**
     * Full bind from currentList; the casts hold because the holder was created for the view type
     * of the same item kind at that position.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        when (holder) {
            is CartProductViewHolder -> {
                val item = currentList[position] as CartProductAdapterItem.Product
                bindProduct(
                    holder = holder,
                    product = item.product
                )
                holder.bindControls(item.product)
            }
            is ReadOnlyProductViewHolder -> {
                val item = currentList[position] as CartProductAdapterItem.Product
                holder.bindItem(item.product)
            }
            is SuggestedProductsViewHolder -> with(holder.binding) {
                // A new horizontal layout manager and scroll listener are set on every bind;
                // clearing listeners first keeps a single scroll listener on a recycled carousel.
                val layoutManager =
                    LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
                rcvSuggestedProducts.layoutManager = layoutManager
                rcvSuggestedProducts.adapter = suggestedAdapter
                rcvSuggestedProducts.clearOnScrollListeners()
                rcvSuggestedProducts.addOnScrollListener(
                    SuggestedScrollListener(
                        holder,
                        layoutManager
                    )
                )
                // The carousel gets this same list object, then views are logged for at most the
                // first three entries; with two products only indices 0 and 1 pass the size check.
                suggestedAdapter.setNewData(suggestedProducts)

                if (suggestedProducts.isEmpty()) {
                    cnlSuggestedProducts.gone()
                } else {
                    cnlSuggestedProducts.visible()
                    for (index: Int in 0..SUGGESTED_ITEMS_MAX_COUNT - 1) {
                        if (index < suggestedProducts.size) {
                            holder.bindSuggestedProduct(suggestedProducts[index], index)
                        }
                    }
                }
            }
            is CartTitleViewHolder -> with(holder.binding) {
                // Shows or hides the view cast from the binding depending on whether
                // suggestedProducts is empty.
                if (suggestedProducts.isEmpty()) {
                    (i as ConstraintLayout).gone()
                } else {
                    (i as ConstraintLayout).visible()
                }
            }
        }
    }

    /**
     * Product rows and read-only rows inflate the same layout and differ only in the holder class
     * and its behaviour.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_CLEAR_CART -> {
                val binding =
                    ItemClearCartLayoutBinding.inflate(LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false)
                ClearCartViewHolder(binding)
            }
            TYPE_TITLE -> {
                val view = LayoutInflater.from(viewGroup.context)
                    .inflate(R.layout.item_title_cart, viewGroup, false)
                // Looks up the title views; a missing one fails like a generated view binding
                val cnlContentTitle =
                    ViewIds.findChildViewById(view, R.id.cnlContentTitle) as ConstraintLayout?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                view.resources.getResourceName(R.id.cnlContentTitle)
                        )
                val txvTitleProductsInCart =
                    ViewIds.findChildViewById(view, R.id.txvTitleProductsInCart) as AppCompatTextView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                view.resources.getResourceName(R.id.txvTitleProductsInCart)
                        )
                // The inflated root is cast to ConstraintLayout, so item_title_cart must have one
                // as its root or this throws.
                val binding = h0_2(view as ConstraintLayout, cnlContentTitle, txvTitleProductsInCart)
                CartTitleViewHolder(binding)
            }
            TYPE_SUGGESTED_PRODUCTS -> {
                val binding =
                    LayoutSuggestedProductBinding.inflate(LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false)
                SuggestedProductsViewHolder(binding)
            }
            TYPE_PRODUCT_READ_ONLY -> {
                val binding =
                    ItemCartProductLayoutBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false)
                ReadOnlyProductViewHolder(binding)
            }
            else -> {
                val binding =
                    ItemCartProductLayoutBinding.inflate(
                        LayoutInflater.from(viewGroup.context),
                        viewGroup,
                        false)
                CartProductViewHolder(binding)
            }
        }
    }

    /**
     * An empty payload list defers to the full bind through the base class; otherwise only the
     * first payload is used, and only when it is a ProductModel, so other payloads and other
     * holder types leave the row unchanged.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else when (holder) {
            is CartProductViewHolder -> {
                val product: ProductModel? = payloads.getOrNull(0) as? ProductModel
                if (product != null) {
                    bindProduct(
                        holder = holder,
                        product = product
                    )
                    holder.bindControls(product)
                }
            }
            is ReadOnlyProductViewHolder -> {
                val product = payloads.getOrNull(0) as? ProductModel
                if (product != null) {
                    holder.bindItem(product)
                }
            }
        }
    }

    /**
     * The cast throws ClassCastException for any other holder; both callers pass a
     * CartProductViewHolder.
     */
    private fun bindProduct(holder: RecyclerView.ViewHolder, product: ProductModel) {
        with((holder as CartProductViewHolder).binding) {
            imvProduct.loadImage(imageUrl = product.imageMediumUrl, placeHolderResId =
            R.drawable.ic_product_placeholder, errorResId = R.drawable.ic_product_placeholder)

            txvTitle.text = product.name

            // Quantity, unit and pum appear only when quantity and pum are non-empty and
            // showPumInPresentation is true; e.g. quantity "500", unit "g" and an empty pum use
            // the without-pum string, and no quantity leaves the line empty.
            txvPresentation.text = when {
                (product.quantity?.isNotEmpty() == true && product.pum?.isNotEmpty() == true && showPumInPresentation) -> {
                    root.context.getString(
                        R.string.general_item_cart_presentation,
                        product.quantity,
                        product.unit,
                        product.pum)
                }
                (product.quantity?.isNotEmpty() == true) -> {
                    root.context.getString(
                        R.string.general_item_cart_presentation_without_pum,
                        product.quantity,
                        product.unit)
                }
                else -> ""
            }

            // Sets the count and price labels and starts the async total-price load.
            holder.bindCounter(product)
        }
    }

    /**
     * Rebuilds the whole list: carousel at 0, title at 1, products from 2, clear-cart last; two
     * products give five items with clear-cart at 4, and an empty list still gives the three fixed
     * rows.
     */
    fun submitProducts(products: List<ProductModel>) {

        val items = listOf(CartProductAdapterItem.SuggestedProductsItem) + listOf(CartProductAdapterItem.ContentTitleItem)
        val products = products.map { CartProductAdapterItem.Product(it) }
        val footer = listOf(CartProductAdapterItem.ClearCartItem)
        submitList((items + products + footer).toMutableList())
    }

    /**
     * Sets the heading text once at creation, the basket string when usesBasketTitle is true and
     * the cart string otherwise; later binds only change visibility.
     */
    inner class CartTitleViewHolder(
        internal val binding: h0_2
    ) : RecyclerView.ViewHolder(binding.s()) {
        init {
            (binding.j as AppCompatTextView).text = binding.s()
                .context.getText(
                    if (usesBasketTitle) {
                        R.string.title_products_in_basket
                    } else {
                        R.string.title_products_in_cart
                    },
                )
        }
    }

    inner class SuggestedProductsViewHolder(
        internal val binding: LayoutSuggestedProductBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val cartAdapter: CartProductAdapter get() = this@CartProductAdapter

        /**
         * Logs one viewed event per product id; position is the carousel index from the caller,
         * and an id already in addedProductIds is skipped without any work.
         */
        fun bindSuggestedProduct(cart: SuggestedProductsInCart, position: Int) {
            if (!addedProductIds.contains(cart.id)) {
                val presentation = formatNameWithQuantity(
                    cart.name.orEmpty(),
                    cart.quantity.orEmpty(),
                    cart.unit.orEmpty()
                )
                // When invoked, the event fills an EventRegistry, whose platform events are then
                // wrapped in a batch and sent through the dispatcher.
                val eventBuilder = SuggestedProductViewedEvent(
                    storeNavigationEventsDispatcher,
                    presentation,
                    cart.price,
                    cart.specialPrice,
                    cart.id,
                    position
                )
                val registry = EventRegistry()
                eventBuilder.invoke(registry)
                storeNavigationEventsDispatcher.logEvent(EventBatch(EventFactory.create(registry.platformEvents)))
                addedProductIds.add(cart.id)
            }
        }
    }

    /**
     * Click handling is subscribed once per holder at creation, not per bind, so a recycled
     * clear-cart row keeps that single subscription.
     */
    inner class ClearCartViewHolder(
        binding: ItemClearCartLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // The trash icon is tinted on a mutated drawable, so the tint does not spread to other
            // users of the same drawable resource.
            val button = binding.btnClearCart.apply {
                val drawable =
                    ContextDrawables.getDrawable(binding.root.context, R.drawable.ic_trash)
                        ?.mutate()?.apply {
                            setTint(ContextColors.getColor(binding.root.context, R.color.black800))
                        }
                setCompoundDrawablesWithIntrinsicBounds(
                    drawable,
                    null,
                    null,
                    null
                )
            }
            // Repeated taps within 500 ms count once.
            disposables.add(button.clicks()
                .throttleFirst(DIFFERENCE_TO_APPLY_DEBOUNCE, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    cartEventListener?.onClearCartClicked()
                }))
        }

    }

    /**
     * Editable cart row; unlike the clear-cart row, its click subscriptions are made on each bind
     * through bindControls.
     */
    inner class CartProductViewHolder(
        internal val binding: ItemCartProductLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        val cartAdapter: CartProductAdapter get() = this@CartProductAdapter

        init {
            with(binding) {
                btnIncrease.background =
                    ContextDrawables.getDrawable(root.context, R.drawable.ic_add_button_cart)
                btnDecrease.background =
                    ContextDrawables.getDrawable(root.context, R.drawable.ic_minus_button_cart)
            }
        }

        /**
         * Each call adds four new subscriptions to disposables, one per control, and each closure
         * captures the product given to this call.
         */
        fun bindControls(product: ProductModel) = with(binding) {
            // A tap on the view taken from viewTag opens a TagDialog with the product's tag title,
            // description and button text, each empty when null.
            disposables.add(((viewTag as h0_2).i as LinearLayoutCompat).clicks().throttleFirst(
                DIFFERENCE_TO_APPLY_DEBOUNCE,
                TimeUnit.MILLISECONDS).subscribe(Consumer {
                TagDialog(itemView.context).apply {
                    configure(product.tagTitle.orEmpty(),
                        product.tagDescription.orEmpty(),
                        product.tagButtonText.orEmpty())
                    show()
                }
            }))

            // The whole-row tap reads bindingAdapterPosition at tap time, not bind time, and
            // prints errors instead of sending them to RxJava's global error handler.
            disposables.add(root.clicks().throttleFirst(2000L,
                TimeUnit.MILLISECONDS).subscribe(Consumer {
                cartEventListener?.onProductClicked(
                    id = product.id,
                    type = product.suggested ?: 0,
                    position = bindingAdapterPosition,
                    departmentId = product.departmentId
                        ?: 0,
                    shelfId = product.shelfId ?: 0)
            }, { it.printStackTrace() }))

            btnIncrease.clicks()
                .throttleFirst(DIFFERENCE_TO_APPLY_DEBOUNCE, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    // The row's own model is changed, so the next + or − starts from its new quantity.
                    val cartProduct = product
                    // Adds one unit through CartCountTracker, then passes the same product and
                    // this holder to selectProduct inside a ProductCartLambda.
                    CartCountTracker.increaseQuantity(
                        product = cartProduct,
                        count = 1
                    )
                    ProductEvents.instance.selectProduct(cartProduct,
                        ProductCartLambda(cartProduct, this@CartProductViewHolder))
                })
                .let(disposables::add)

            // − only hands the id to decreaseProduct; this row makes no list or count change
            // itself.
            disposables.add(btnDecrease.clicks().throttleFirst(DIFFERENCE_TO_APPLY_DEBOUNCE,
                TimeUnit.MILLISECONDS).subscribe(Consumer {
                decreaseProduct.invoke(product.id)
            }))
        }

        /**
         * The count and price labels are set at once from cartQuantity, while the total text is
         * written whenever loadPrice calls back.
         */
        fun bindCounter(item: ProductModel) = with(binding) {
            ProductEvents.instance.loadPrice(productId = item.id, callback = { price ->
                PriceTextBinder.setPriceText(
                    txvTotalProductInCart, "txvTotalProductInCart", price
                )
            })
            tvCounter.text = item.cartQuantity.toString()
            bindPriceLabels(this, item)
        }
    }

    /**
     * Row for shopping-tax-bag products: the add/subtract block is hidden, the description
     * replaces the presentation line, and no taps are handled.
     */
    inner class ReadOnlyProductViewHolder(
        internal val binding: ItemCartProductLayoutBinding
    ) : RecyclerView.ViewHolder(binding.root) {


        fun bindItem(item: ProductModel) {
            with(binding) {
                cnlAddSubtractProduct.gone()
                imvProduct.loadImage(imageUrl = item.imageMediumUrl, placeHolderResId = R.drawable.ic_product_placeholder,
                    errorResId = R.drawable.ic_product_placeholder)
                txvTitle.text = item.name
                TextViewUtils.bindText(txvPresentation, item.description.orEmpty())
                bindCounter(item)
            }
        }

        fun bindCounter(item: ProductModel) = with(binding) {
            // Same as the editable row's bindCounter, except a TotalProductsLambda over this
            // binding writes the total.
            ProductEvents.instance.loadPrice(productId = item.id, callback =  TotalProductsLambda(this))
            tvCounter.text = item.cartQuantity.toString()
            bindPriceLabels(this, item)
        }

    }

    /**
     * Logs views as the carousel settles and reports drags; other scroll states do nothing.
     */
    inner class SuggestedScrollListener(
        private val viewHolder: SuggestedProductsViewHolder,
        private val layoutManager: LinearLayoutManager
    ) :
        RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_SETTLING -> {
                    // Every fully visible index is passed on, and ones already logged are skipped
                    // there; with nothing fully visible both finds return -1, so the range -1..-1
                    // fails the bounds check, and e.g. items 1..3 fully visible log 1, 2 and 3.
                    for (index: Int in
                    layoutManager.findFirstCompletelyVisibleItemPosition()..layoutManager.findLastCompletelyVisibleItemPosition()) {
                        if (index >= 0 && index < suggestedProducts.size) {
                            viewHolder.bindSuggestedProduct(suggestedProducts[index],
                                index)
                        }
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    suggestedListener?.onSuggestedProductsScrolled()
                }
            }
        }

    }

    /**
     * The position counts the carousel and title rows, so the first product slot is 2; a position
     * above currentList.size throws IndexOutOfBoundsException.
     */
    fun restoreProduct(productRemoved: ProductModel, position: Int) {
        val newList = currentList.toMutableList().apply {
            add(position, CartProductAdapterItem.Product(productRemoved))
        }
        submitList(newList)

    }

    /**
     * Finds the first product row with this id, and no match does nothing; the shared model's
     * count drops in place, never below 0, before the remove request.
     */
    fun decreaseCartQuantity(id: Long) {
        val items = currentList
        val oldCount: CartProductAdapterItem.Product? = items
            .mapNotNull { it as? CartProductAdapterItem.Product }.firstOrNull { it.product.id == id }

        if (oldCount != null) {
            if (oldCount.product.cartQuantity > 0) {
                oldCount.product.cartQuantity -= 1
            }
            // One unit is tracked as removed whatever removed reports; the row is rebound on the
            // UI thread only when removed is true.
            ProductEvents.instance.removeProduct(oldCount.product) { removed: Boolean ->


                storeNavigationEventsDispatcher.trackRemoveFromCart(oldCount.product, 1)

                if (removed) {
                    Operation.runOnUiThread(Runnable {
                        // The list holds the same, already-decremented, product object, so a
                        // resubmitted copy diffs as unchanged: the row itself is rebound.
                        notifyItemChanged(items.indexOf(oldCount))
                    })

                    // When the count has reached 0, e.g. 1 dropping to 0, removeProduct is called
                    // a second time for the same product with an empty callback.
                    if (oldCount.product.cartQuantity == 0) {
                        ProductEvents.instance.removeProduct(oldCount.product) {}
                    }
                }
            }
        }
    }

    // Shows the special-price and regular-price split for the quantity in the cart
    private fun bindPriceLabels(binding: ItemCartProductLayoutBinding, product: ProductModel) = with(binding) {
        // A special price with the cart quantity within the promo limit shows the plural promo
        // text for that limit and hides the regular label; e.g. limit 3 and quantity 2, or limit 0
        // and quantity 0.
        if ((product.specialPrice ?: 0.0) > 0 && product.cartQuantity <= (product.quantitySpecialPrice ?: 0)) {
            txvSpecialPriceUnit.text = txvSpecialPriceUnit
                .context.resources.getQuantityString(
                R.plurals.general_promotiona_applicable_certain_amount,
                product.quantitySpecialPrice ?: 0,
                product.quantitySpecialPrice
            )
            txvSpecialPriceUnit.visible()
            txvRegularPriceUnit.gone()
        } else if ((product.specialPrice ?: 0.0) > 0 && (product.quantitySpecialPrice ?: 0) > 0) {
            if (product.cartQuantity <= (product.quantitySpecialPrice ?: 0)) {
                txvSpecialPriceUnit.text = txvSpecialPriceUnit.context.getString(
                    R.string.general_special_price_unit,
                    product.cartQuantity,
                    (product.specialPrice ?: 0.0).formatPrice()
                )
                txvSpecialPriceUnit.visible()
                txvRegularPriceUnit.gone()
            }

            // countWithSpecialPrice is quantity minus limit and countWithRegularPrice works out to
            // the limit, passed crosswise: quantity 5, limit 3, special 2.0, price 3.0 give a
            // special line of 3 at 2.0 and a regular line of 2 at 3.0.
            if (product.cartQuantity > (product.quantitySpecialPrice ?: 0)) {
                val countWithSpecialPrice =
                    product.cartQuantity - (product.quantitySpecialPrice ?: 0)
                val countWithRegularPrice = product.cartQuantity - countWithSpecialPrice

                txvSpecialPriceUnit.text = txvSpecialPriceUnit.context.getString(
                    R.string.general_special_price_unit,
                    countWithRegularPrice,
                    (product.specialPrice ?: 0.0).formatPrice()
                )
                txvSpecialPriceUnit.visible()

                txvRegularPriceUnit.text = txvRegularPriceUnit.context.getString(
                    R.string.general_regular_price_unit,
                    countWithSpecialPrice,
                    (product.price ?: 0.0).formatPrice()
                )
                txvRegularPriceUnit.visible()
            }
        } else {
            // Reached with no positive special price, or with a missing or zero limit and a
            // quantity above it; both labels are hidden.
            txvSpecialPriceUnit.gone()
            txvRegularPriceUnit.gone()
        }
    }
}
