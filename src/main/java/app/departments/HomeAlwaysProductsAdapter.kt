/*
 * Binds a home-screen list of products into rows that show name, image, quantity with optional
 * unit price text, prices and a discount badge, and swaps an add button for quantity controls once
 * the product is in the cart. The last position of the list is always rendered as a footer layout
 * instead of a product. Each view holder subscribes its click streams, throttled to one per 500
 * ms, into a composite shared by the adapter, which is cleared when the adapter leaves its
 * RecyclerView. Cart changes come back through updateCartQuantity, which edits the model and the
 * visible controls without a rebind.
 */
package app.departments

import android.content.Context
import android.graphics.Paint
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemAlwaysProductBinding
import app.ui.util.gone
import app.ui.util.visible
import app.json.ErrorConsumer
import app.json.PriceFormatter
import app.product.ui.ProductViewHolder as BaseProductViewHolder
import app.ui.listeners.AddressNavigationHandler
import binding.bindText as setLabelText
import binding.bindText as setTextValue
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.disposables.CompositeDisposable as b_2
import java.util.concurrent.TimeUnit

class HomeAlwaysProductsAdapter : RecyclerView.Adapter<HomeAlwaysProductsAdapter.ProductViewHolder> {

    var listener: HomeAlwaysProductsListener
    /**
     * Read on every bind; the final entry stands for the footer, so a list of n products needs n+1
     * entries for all of them to appear.
     */
    var products: MutableList<ProductModel?> = mutableListOf()
    /**
     * Checked at bind time to choose purple first-order styling and to drop the strike-through;
     * changing it only affects rows bound afterwards.
     */
    var isFirstOrder = false
    /**
     * Holds every click subscription made by the view holders; cleared in
     * onDetachedFromRecyclerView.
     */
    private val disposables = b_2()
    /**
     * Fixed at construction; when false the unit price text is never shown, even if the product
     * has one.
     */
    private val showPum: Boolean

    constructor(homeAlwaysProductsAdapterInterface: HomeAlwaysProductsListener, showPum: Boolean) : super() {
        this.listener = homeAlwaysProductsAdapterInterface
        this.showPum = showPum
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): ProductViewHolder {
        // Inflated without attaching, since RecyclerView adds the row view itself.
        val binding = ItemAlwaysProductBinding.bind(
                ViewInflater
                    .inflate(parent, R.layout.item_always_product, parent, false)
        )
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holderItemAlwaysProduct: ProductViewHolder, position: Int) {
        val item = products[position]

        // The final position is the footer; its item value is not read.
        if (position == products.size - 1) {
            holderItemAlwaysProduct.binding.clLastAlwaysProduct.visible()
            holderItemAlwaysProduct.binding.clAlwaysProduct.gone()
        } else {
            // A null entry at any other position leaves the row's views as they were last bound.
            if (item != null) {
                holderItemAlwaysProduct.binding.clLastAlwaysProduct.gone()
                holderItemAlwaysProduct.binding.clAlwaysProduct.visible()

                val quantity = item.quantity ?: ""
                val unit = item.unit ?: ""
                val pum = item.pum

                holderItemAlwaysProduct.binding.txvQuantityAndPum.run {
                    // Falls back to quantity and unit alone when the product has no unit price or
                    // the adapter was built with showPum false.
                    if (pum.isNullOrEmpty() || !(this@HomeAlwaysProductsAdapter).showPum) {
                        setTextValue(context.getString(R.string.general_product_quantity_units, quantity, unit))
                    } else {
                        setTextValue(context.getString(R.string.general_product_quantity_units_pum, quantity, unit, pum))
                    }
                }

                holderItemAlwaysProduct.binding.txvProductName.setTextValue(item.name ?: "")

                val productImageUrl = item.imageAppUrl
                holderItemAlwaysProduct.loadProductImage(productImageUrl, holderItemAlwaysProduct.binding.imvProduct)

                // Missing prices become 0.0, so a product without a special price never enters the
                // special-price branch below.
                val specialProductPrice = item.specialPrice ?: DEFAULT_PRICE
                val productPrice: Double = item.price ?: DEFAULT_PRICE

                var isSpecialProductFirstOrder = item.firstOrderSpecialPrice

                with(holderItemAlwaysProduct.binding.txvProductPrice) {
                    // Prices with more than six digits before the decimal point use the
                    // alternative regular-price view; for 1234567.5 the integer part has seven
                    // digits, so txvDownProductRegularPrice is chosen.
                    val priceStrike = if (!isMaxLength(item.price)) {
                        holderItemAlwaysProduct.binding.txvProductRegularPrice
                    } else {
                        holderItemAlwaysProduct.binding.txvDownProductRegularPrice
                    }
                    // With a special price, it is shown in purple only when both the adapter and
                    // the product are in first-order mode, otherwise pink, and the regular price
                    // goes to the chosen strike view.
                    if (specialProductPrice > DEFAULT_PRICE) {
                        text = PriceFormatter.format(specialProductPrice)
                        setTextColor(androidx.core.content.ContextCompat.getColor(context, if (isFirstOrder && isSpecialProductFirstOrder)
                            R.color.purple700
                        else
                            R.color.pink500))
                        visible()

                        priceStrike.apply {
                            text = PriceFormatter.format(productPrice)
                            // First-order mode clears the strike-through flag and any other case
                            // sets it, so a recycled view gets the flag reset either way.
                            paintFlags = if (isFirstOrder)
                                paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                            else
                                paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                            visible()
                        }
                    }
                }

                var specialPrice = item.specialPrice ?: DEFAULT_PRICE
                var price = item.price ?: DEFAULT_PRICE

                var priceStrike: AppCompatTextView =
                    if (!isMaxLength(item.price)) {
                        holderItemAlwaysProduct.binding.txvProductRegularPrice
                    } else {
                        holderItemAlwaysProduct.binding.txvDownProductRegularPrice
                    }

                var specialPriceTxvView = holderItemAlwaysProduct.binding.txvProductPrice

                var cartQuantity = item.cartQuantity

                // Hands both prices and the chosen views to the base holder after the
                // special-price styling above.
                holderItemAlwaysProduct.bindPrices(specialPrice, price, priceStrike, specialPriceTxvView)

                // A cart quantity of 0 shows the add button; any other value shows the controls
                // with that count.
                updateCartControls(
                    cartQuantity,
                    holderItemAlwaysProduct.binding.txvProductQuantity,
                    holderItemAlwaysProduct.binding.clAddDecreaseProducts,
                    holderItemAlwaysProduct.binding.btnAddProduct
                )

                with(holderItemAlwaysProduct.binding.txvDiscountPercentage) {
                    val discountPercentage: Double? = item.discountPercentage
                    val isSpecialPriceFirstOrder = item.firstOrderSpecialPrice
                    discountPercentage?.let {
                        // Only positive discounts get a badge; the label truncates, so 15.7 shows
                        // as 15.
                        if (it > 0) {
                            visible()
                            setLabelText(context.getString(R.string.general_discount_value, it.toInt()))
                            background = if (isFirstOrder && isSpecialPriceFirstOrder) {
                                context.getDrawable(R.drawable.shape_horizontal_rectangle_purple_700_right_radius)
                            } else {
                                context.getDrawable(R.drawable.shape_horizontal_rectangle_pink_500_right_radius)
                            }
                            // Skips the gone() below once the badge is shown.
                            return@with
                        }
                    }
                    //In case the product doesn't have a discount percentage
                    gone()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Disposes every holder's click subscriptions at once, since they all share this
        // composite.
        disposables.clear()
    }

    /**
     * Counts the characters before the first dot of the price's string form; a null price becomes
     * the four-character text null and so counts as short.
     */
    private fun isMaxLength(price: Double?) = price.toString().split(".")[0].length > 6

    // Shows the add button when the product is not in the cart, otherwise the quantity controls
    private fun updateCartControls(
        cartQuantity: Int,
        quantityView: AppCompatTextView,
        controlsLayout: ConstraintLayout,
        addButton: AppCompatButton
    ) {
        // Only exactly zero shows the add button; negative counts also take the controls branch.
        if (cartQuantity == 0) {
            addButton.visible()
            controlsLayout.gone()
        } else {
            addButton.gone()
            controlsLayout.visible()
            quantityView.text = cartQuantity.toString()
        }
    }

    /**
     * Returns -1 when no non-null entry has that id.
     */
    fun getPosition(productIdToGetPosition: Long): Int =
            products.indexOfFirst { it?.id == productIdToGetPosition }

    /**
     * Updates the model in place and only the holder passed in, without notifying the adapter; the
     * position must be within products, and a null entry or a holder of another type makes it a
     * no-op.
     */
    fun updateCartQuantity(quantity: Int, positon: Int, view: RecyclerView.ViewHolder) {
        (view as? ProductViewHolder)?.let {
            products[positon]?.let { alwaysProduct ->
                alwaysProduct.cartQuantity = quantity
                updateCartControls(quantity, it.binding.txvProductQuantity, it.binding.clAddDecreaseProducts, it.binding.btnAddProduct)
            }
        }
    }

    /**
     * Callbacks the rows report to; onAddProduct is called from showQuantityControls.
     */
    interface HomeAlwaysProductsListener {
        fun onProductClicked(product: ProductModel, position: Int, fromAlwaysProducts: Boolean)

        fun onAddProduct(product: ProductModel, position: Int)

        fun onViewAllClicked()

        fun onRemoveProduct(product: ProductModel)
    }

    inner class ProductViewHolder(
            val binding: ItemAlwaysProductBinding
    ) : BaseProductViewHolder(binding.root) {

        /**
         * Exposes the owning adapter to code that holds only the view holder, such as the click
         * handlers given this holder.
         */
        val adapter: HomeAlwaysProductsAdapter
            get() = this@HomeAlwaysProductsAdapter

        /**
         * Runs once per created holder, not per bind, so each subscription lasts until the
         * adapter's composite is cleared; throttleFirst passes the first click in each 500 ms
         * window and drops the rest, and errors go to ErrorConsumer.
         */
        init {
            with(itemView) {
                disposables.add(
                        this.clicks().throttleFirst(ON_CLICK_DELAY, TimeUnit.MILLISECONDS).subscribe(
                                AddProductHandler(this@ProductViewHolder),
                                ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

                disposables.add(
                        binding.btnAddProduct.clicks()
                                .throttleFirst(ON_CLICK_DELAY, TimeUnit.MILLISECONDS)
                                .subscribe(ItemClickHandler(this@ProductViewHolder),
                                    ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

                disposables.add(
                        binding.imvAddProduct.clicks().throttleFirst(ON_CLICK_DELAY, TimeUnit.MILLISECONDS)
                                .subscribe(ItemTapHandler(this@ProductViewHolder),
                                    ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

                disposables.add(
                        binding.imvDecreaseProduct.clicks().throttleFirst(ON_CLICK_DELAY, TimeUnit.MILLISECONDS)
                                .subscribe(DecrementQuantityHandler(this@ProductViewHolder),
                                    ErrorConsumer, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()))

            }
        }

        fun showAddProductDialog(item: ProductModel?, position: Int) {
            item?.let {

                // Works on a copy with one more unit; the list entry keeps its old cartQuantity
                // until updateCartQuantity is called.
                val newProduct = it.copy(
                        cartQuantity = it.cartQuantity + 1
                )

                val context: Context? = itemView.context

                context?.let {
                    // The first callback shows the quantity controls and notifies the listener
                    // with the copy; the removal action receives the same copy, holder and
                    // position.
                    val handler: AddressNavigationHandler =
                        AddressNavigationHandler(
                            it,
                            {
                                showQuantityControls(newProduct, position)
                            },
                            RemoveProductAction(
                                newProduct,
                                this@ProductViewHolder,
                                position
                            )
                        )
                    handler.navigateToAddress()
                }
            }
        }

        /**
         * Switches visibility only; the quantity text is left as it was, and the listener decides
         * what happens to the cart.
         */
        fun showQuantityControls(newProduct: ProductModel, position: Int) {
            binding.btnAddProduct.gone()
            binding.clAddDecreaseProducts.visible()
            listener.onAddProduct(newProduct, position)
        }

    }

    companion object {
        /**
         * Throttle window in milliseconds for every click stream.
         */
        private const val ON_CLICK_DELAY = 500L
        /**
         * Substituted for missing prices; a special price must exceed it to be displayed.
         */
        private const val DEFAULT_PRICE = 0.0
    }

}
