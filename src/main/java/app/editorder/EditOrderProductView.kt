/*
 * Shows one order product as a full-width row and lets the user change its quantity. bindProduct
 * fills the image, title and presentation text. For every product type except SHOPPING_TAX_BAG it
 * also subscribes the increase and decrease buttons to IncreaseClickHandler and
 * DecreaseClickHandler. Both handlers change adjustCartQuantity, whose ProductQuantityObserver
 * sets the decrease button's alpha, writes the value back to product, refreshes the price labels
 * and appends a change subtitle. bindProduct must run before any other member, because every other
 * member reads the lateinit product.
 */
package app.editorder

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.velrevo.R
import com.velrevo.domain.models.product.ProductType
import com.velrevo.presentation.models.editOrder.EditOrderProduct
import com.velrevo.presentation.models.editOrder.IncreaseTypeHC

import databinding.ItemEditOrderProductBinding
import app.dialogs2.AddProductDialog
import com.jakewharton.rxbinding3.view.clicks
import extensions.setHtmlText as t
import images.loadImage
import io.reactivex.disposables.CompositeDisposable as b_2
import io.reactivex.internal.functions.Functions as a_2
import app.json.ErrorConsumer
import views.hide
import app.ui.util.setPum as setPresentation

import java.util.concurrent.TimeUnit

import kotlin.math.abs
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Custom class to edit a product into the order.
 */
class EditOrderProductView @JvmOverloads constructor(
        context: Context, disposable: b_2, isEditable: Boolean,
        canRemoveProducts: () -> Boolean, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as the parent, so the item layout's views become children of this
     * ConstraintLayout rather than a separate root.
     */
    internal val binding = ItemEditOrderProductBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Label for regular price and special price (if has)
     */
    private val priceLabelsLazy = lazy(ProductPriceLabelsFactory(this))

    /**
     * Set only by bindProduct; reading it earlier, for example from setPriceLabels or a click
     * handler, throws UninitializedPropertyAccessException.
     */
    lateinit var product: EditOrderProduct private set

    /**
     * IncreaseClickHandler calls this with ProductAction.AddNewProduct after the new-price dialog
     * is accepted; the owner of the view replaces the default to receive it.
     */
    var onActionReceived: (ProductAction) -> Unit = NoOpProductActionHandler

    /**
     * Product quantity used on layout local changes
     */
    internal var adjustCartQuantity
            by ProductQuantityObserver(0, this)

    /**
     * True while bindProduct restores the initial quantity, so no change subtitles are added.
     */
    private var isBindingProduct = false

    /**
     * The parent disposable that collects the click subscriptions.
     */
    private var disposable: b_2? = disposable

    /**
     * Indicates if the item is editable.
     */
    private var isEditable: Boolean? = isEditable

    /**
     * Function that verifies if the products can be removed.
     */
    internal var canRemoveProducts: (() -> Boolean)? = canRemoveProducts

    /**
     * Width is MATCH_PARENT and height is WRAP_CONTENT; setMargins takes pixels, so the bottom
     * margin leaves a 1-pixel gap below each row.
     */
    init {
        layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, 0, 0, 1)
        }
    }

    /**
     * Update product price label according to increase type.
     * SPECIAL_PRICE shows the special price breakdown, any other type shows the total price.
     */
    internal fun setPriceLabels(adjustCartQuantity: Int) {
        with(binding) {
            // The adjustment is a signed delta on top of the original cart quantity, e.g. original
            // 3 and adjustment -1 give 2.
            val quantity = product.quantityCartOriginal + adjustCartQuantity
            val specialPrice = with(product.storeProduct) {
                // A missing special price or special-price quantity is passed on as 0 rather than
                // null.
                specialPrice ?: 0.0
            }
            val specialPriceQuantity = product.storeProduct.quantitySpecialPrice ?: 0

            when {
                product.increaseTypeHC == IncreaseTypeHC.SPECIAL_PRICE -> {
                    priceLabelsLazy.value.setPriceBreakdown(
                            qty = quantity,
                            specialPrice = specialPrice,
                            regularPrice = product.storeProduct.price,
                            quantityWithSpecialPrice = specialPriceQuantity
                    )
                }
                else -> {
                    // NORMAL, NEW_PRODUCT and any other type all take this branch, with quantity
                    // and unitPrice.
                    priceLabelsLazy.value.setTotalPrice(quantity, product.unitPrice)
                }
            }
        }
    }

    /**
     * Apply the product info into the layout.
     */
    fun bindProduct(product: EditOrderProduct) {
        this.product = product

        // A shopping tax bag gets no click subscriptions and its add/subtract controls are hidden,
        // so its quantity cannot be changed here; its presentation text is the product
        // description.
        if (product.productType == ProductType.SHOPPING_TAX_BAG) {
            with(binding) {
                with(imvProduct) {
                    loadImage(
                            url = product.image,
                            placeholder = R.drawable.ic_product_placeholder,
                            error = R.drawable.ic_product_placeholder
                    )
                }
                txvTitle.text = product.name
                txvPresentation.t(product.description)
                cnlAddSubtractProduct.root.hide()
            }
        } else {
            with(binding) {
                with(imvProduct) {
                    loadImage(
                            url = product.image,
                            placeholder = R.drawable.ic_product_placeholder,
                            error = R.drawable.ic_product_placeholder
                    )
                }
                txvTitle.text = product.name
                // The PUM text is shown only when isEditable is exactly true; a null isEditable
                // counts as false.
                txvPresentation.setPresentation(
                        pum = product.storeProduct.pum,
                        quantityProduct = product.quantityProduct,
                        unit = product.unit,
                        showPumText = isEditable == true
                )
                // throttleFirst passes the first click in each 300 ms window and drops the rest,
                // so a double tap counts once. The subscription goes into the shared disposable
                // and is released when that disposable is cleared or disposed. If the disposable
                // is null, no subscription is made.
                disposable?.add(cnlAddSubtractProduct.btnIncrease
                        .clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(IncreaseClickHandler(binding, this@EditOrderProductView),
                                ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer()
                        ))
                // Same throttling and error handling as the increase button, but routed to
                // DecreaseClickHandler.
                disposable?.add(cnlAddSubtractProduct.btnDecrease
                        .clicks()
                        .throttleFirst(300, TimeUnit.MILLISECONDS)
                        .subscribe(DecreaseClickHandler(binding, this@EditOrderProductView),
                                ErrorConsumer, a_2.EMPTY_ACTION, a_2.emptyConsumer()
                        ))
            }
        }
        // Set product quantity to initial.
        isBindingProduct = true
        // Assigning with isBindingProduct set makes afterChange update only the decrease button
        // alpha, without writing back, refreshing prices or appending a subtitle.
        adjustCartQuantity = product.adjustCartQuantity
        isBindingProduct = false
        // Called explicitly because afterChange skipped the price refresh during binding.
        setPriceLabels(adjustCartQuantity)
    }

    /**
     * Runs the given function directly, or after confirmation when the total quantity
     * matches the special price quantity.
     */
    internal fun confirmSpecialPrice(function: () -> Unit) {
        // Callers run this before incrementing, so it compares the quantity as it stands now.
        with(product.storeProduct) {
            // Total quantity into cart (original + adjusted)
            val totalQuantity = product.quantityCartOriginal + adjustCartQuantity
            // Check whether the special price quantity is reached
            when {
                // With quantitySpecialPrice 3, an original quantity of 1 and an adjustment of 2,
                // the total is 3, so the dialog is shown. Any other total, or no special-price
                // quantity, runs the function at once.
                quantitySpecialPrice == null
                        || totalQuantity != quantitySpecialPrice -> function()
                else -> {
                    // The function runs only from the dialog's callback, so the quantity is
                    // unchanged unless the user confirms.
                    context.let { AddProductDialog(it) }.showAddProductDialog(
                            quantity = quantitySpecialPrice ?: 0,
                            price = price
                    ) {
                        function()
                    }
                }
            }
        }
    }

    /**
     * Delegated property used to automate logic operations when new values are assigned.
     */
    private class ProductQuantityObserver(
            initialValue: Int,
            private val view: EditOrderProductView
    ) : ObservableProperty<Int>(initialValue) {

        /**
         * Called after every assignment, including ones that keep the same value.
         */
        override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
            with(view) {
                // Hide minus link button if items quantity in cart is zero
                binding.cnlAddSubtractProduct.btnDecrease.alpha = if (newValue <= 0) 0f else 1f

                // Equal values and the restore done inside bindProduct skip the rest, so no
                // subtitle is appended for them.
                if (oldValue != newValue && !isBindingProduct) {
                    // Keeping product in step lets DecreaseClickHandler's temporary change and a
                    // later bindProduct start from the current value.
                    product.adjustCartQuantity = newValue

                    setPriceLabels(newValue)

                    var subtitleDescription: String? = null

                    with(context) {
                        when {
                            // Product without price: show the quantity change instead
                            (product.description == context.getString(R.string.pum_product_starting_product_text)) -> {
                                // With old 2 and new 1, newQuantity is -1, so the subtract message
                                // shows 1. Because the values differ here, the else branch always
                                // receives a positive amount.
                                val newQuantity = newValue - oldValue

                                subtitleDescription =
                                        when {
                                            newQuantity < 0 ->
                                                getString(R.string.calculate_product_price_removed_subtract,
                                                        abs(newQuantity),
                                                        product.unit
                                                )
                                            else ->
                                                getString(R.string.calculate_product_price_removed_add,
                                                        newQuantity,
                                                        product.unit
                                                )
                                        }
                            }
                            // The absolute difference is used both to choose the plural form and
                            // as the format argument, e.g. 4 to 2 gives 2.
                            newValue < oldValue -> {
                                subtitleDescription = resources.getQuantityString(R.plurals.product_quantity_removed_from_order,
                                        abs(oldValue - newValue),
                                        abs(oldValue - newValue),
                                        product.unit
                                )
                            }
                            newValue > oldValue -> {
                                subtitleDescription = resources.getQuantityString(R.plurals.product_quantity_added_to_order,
                                        abs(oldValue - newValue),
                                        abs(oldValue - newValue),
                                        product.unit
                                )
                            }
                        }
                    }

                    // Each change appends its subtitle to the existing presentation text, so
                    // several changes add several subtitles.
                    subtitleDescription?.let {
                        with(binding) {
                            txvPresentation.append(it)
                        }
                    }
                }
            }
        }
    }
}
