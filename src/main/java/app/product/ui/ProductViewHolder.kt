/*
 * Binds product data into a recycled list row: the abstract holder supplies shared helpers for
 * prices, labels, quantity text, images and fading, and companion extensions feed them views found
 * under itemView by id. Those views are default arguments, so callers can pass others, and a
 * missing id throws on the non-null assertion. Several functions write the same views, such as the
 * two price fields and the sponsored and other-supermarkets labels, so call order within a row
 * decides what stays visible. Quantity changes fade the add button, and an animator listener then
 * swaps it with the counter controls.
 */
package app.product.ui

import android.animation.ObjectAnimator
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import binding.bindText
import binding.setVideoTypeIcon
import com.google.android.material.button.MaterialButton
import com.velrevo.R
import com.velrevo.presentation.views.components.AcquisitionDiscountComponent
import formatting.format as formatMoney
import extensions.setDrawableStart as setTextDrawable
import images.loadImage
import io.reactivex.disposables.CompositeDisposable as b_2
import numbers.multiply
import numbers.subtract
import views.hide
import views.show

abstract class ProductViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    fun bindAcquisitionDiscount(
        acquisitionDiscount: Double,
        isAcquisition: Boolean,
        disposable: b_2
    ) {
        // The component is looked up under itemView on each use, and each non-null assertion
        // throws if the layout lacks acquisitionDiscountComponent; the discount and disposable
        // reach bindDiscountClick only when isAcquisition is true, otherwise the component is just
        // hidden.
        if (isAcquisition) {
            itemView.findViewById<AcquisitionDiscountComponent>(R.id.acquisitionDiscountComponent)!!.bindDiscountClick(
                acquisitionDiscount,
                disposable
            )
            itemView.findViewById<AcquisitionDiscountComponent>(R.id.acquisitionDiscountComponent)!!.show()
        } else {
            itemView.findViewById<AcquisitionDiscountComponent>(R.id.acquisitionDiscountComponent)!!.hide()
        }
    }

    /**
     * Fades from the view's current alpha to the target over 150 ms and starts at once; the
     * animator is returned so bindQuantityControls can attach a listener that acts when the fade
     * ends.
     */
    fun animateAlpha(targetView: View, alpha: Float) =
        ObjectAnimator.ofFloat(targetView, View.ALPHA, alpha).apply {
            duration = 150
            start()
        }

    fun loadProductImage(image: String?, view: AppCompatImageView) {
        // One placeholder serves as both the default and the error image passed to loadImage.
        val imageRelease = R.drawable.ic_product_placeholder
        view.loadImage(
            urlPath = image,
            defaultImage = imageRelease,
            errorImage = imageRelease
        )
    }

    fun bindPrices(
        price: Double,
        basicPrice: Double,
        viewSpecialPrice: AppCompatTextView,
        viewPrice: AppCompatTextView
    ) {
        // Handles only the no-special-price case: with price 0 the special-price view is hidden
        // and the basic price is shown in black700; any other price leaves both views untouched,
        // and bindSpecialPriceLabels covers prices above 0.
        if (price == .0) {
            viewSpecialPrice.hide()
            viewPrice.text = basicPrice.formatMoney()
            viewPrice.setTextColor(
                ContextCompat.getColor(viewPrice.context, R.color.black700)
            )
            viewPrice.show()
        }
    }

    fun bindPumQuantity(
        quantityUnit: String,
        unit: String,
        pum: String?,
        hasPum: Boolean,
        view: AppCompatTextView
    ) {
        // The PUM text is used only when hasPum is true and pum is non-empty; for example hasPum
        // true with pum null falls back to the plain quantity-and-unit text.
        view.bindText(
            if (pum.isNullOrEmpty() || !hasPum) {
                view.context.getString(
                    R.string.general_product_quantity_units,
                    quantityUnit,
                    unit
                )
            } else {
                view.context.getString(
                    R.string.general_product_quantity_units_pum,
                    quantityUnit,
                    unit,
                    pum
                )
            }
        )
    }

    fun bindSavingLabel(
        savingView: AppCompatTextView,
        percentageDiscount: Double?,
        finalPrice: Double
    ) {
        // Null, zero or negative discounts hide the label; toInt truncates the percentage, so 12.7
        // is shown as 12, next to finalPrice formatted as money.
        if (percentageDiscount != null && percentageDiscount > .0) {
            savingView.bindText(
                savingView.context.getString(
                    R.string.general_discount_value_and_save,
                    percentageDiscount.toInt(),
                    finalPrice.formatMoney()
                )
            )
            savingView.show()
        } else {
            savingView.hide()
        }
    }

    /**
     * Each default view argument runs findViewById on itemView only when the caller omits that
     * view.
     */
    companion object {

        internal fun ProductViewHolder.setBestPriceVisibility(
            specialPrice: Double,
            bestPrice: Boolean,
            viewIsBestPrice: AppCompatTextView = itemView.findViewById(R.id.txvBestPrice)!!,
            viewPublicPrice: AppCompatTextView = itemView.findViewById(R.id.txvPricesOtherSupermarkets)!!

        ) {
            // The best-price label appears only with no special price (exactly 0.0) and bestPrice
            // set, and then the other-supermarkets price is hidden; otherwise only the best-price
            // label is hidden and the other view keeps its state.
            if (specialPrice == 0.0 && bestPrice) {
                viewIsBestPrice.show()
                viewPublicPrice.hide()
            } else {
                viewIsBestPrice.hide()
            }
        }

        internal fun ProductViewHolder.bindQuantityControls(
            quantity: Int,
            viewCounter: AppCompatTextView = itemView.findViewById(R.id.txvCountProducts)!!,
            viewIncrease: MaterialButton = itemView.findViewById(R.id.btnAddProduct)!!,
            viewDecrease: MaterialButton = itemView.findViewById(R.id.btnLessProduct)!!,
            viewAdd: AppCompatButton = itemView.findViewById(R.id.btnAdd)!!
        ) {
            // The counter text changes at once, while the swap between add button and counter
            // controls waits for the fade to end.
            viewCounter.text = quantity.toString()
            // Quantity 0 fades the add button in and ShowAddButtonListener then hides the counter
            // controls; any other quantity, negative included, fades it out and
            // HideAddButtonListener then shows them.
            if (quantity == 0) {
                animateAlpha(
                    viewAdd,
                    1f
                ).addListener(
                    ShowAddButtonListener(
                        viewAdd,
                        viewCounter,
                        viewIncrease,
                        viewDecrease,
                    )
                )
            } else {
                animateAlpha(
                    viewAdd,
                    0f,
                ).addListener(
                    HideAddButtonListener(
                        viewAdd,
                        viewCounter,
                        viewIncrease,
                        viewDecrease,
                    )
                )
            }
        }

        internal fun ProductViewHolder.bindShippingSavings(
            shippingSavings: Double,
            view: AppCompatTextView = itemView.findViewById(R.id.txvSponsoredDomicile)!!
        ) {
            // Only positive savings show the label; zero or negative hides it.
            if (shippingSavings > 0.0) {
                view.text = view.context.getString(
                    R.string.title_save_on_your_shipping,
                    shippingSavings.formatMoney()
                )
                view.setTextDrawable(
                    R.drawable.selector_color_ic_info_blue,
                    3
                )
                view.show()
            } else {
                view.hide()
            }
        }

        internal fun ProductViewHolder.bindImage(
            image: String?,
            imvProduct: AppCompatImageView = itemView.findViewById(R.id.imvProduct)!!
        ) {
            loadProductImage(
                image,
                imvProduct
            )
        }

        internal fun ProductViewHolder.bindProductName(
            name: String,
            view: AppCompatTextView = itemView.findViewById(R.id.txvNameProduct)!!
        ) {
            view.bindText(name)
        }

        /**
         * txvPriceFull goes in as the special-price view and txvPrice as the basic-price view, so
         * with price 0 txvPriceFull is hidden and txvPrice carries the basic price.
         */
        internal fun ProductViewHolder.bindPriceLabels(
            price: Double,
            basicPrice: Double,
            txvPrice: AppCompatTextView = itemView.findViewById(R.id.txvPriceFull)!!,
            txvBasicPrice: AppCompatTextView = itemView.findViewById(R.id.txvPrice)!!
        ) {
            bindPrices(
                price,
                basicPrice,
                txvPrice,
                txvBasicPrice
            )
        }

        internal fun ProductViewHolder.bindOtherSupermarketPrice(
            pricesOtherSupermarkets: Double,
            view: AppCompatTextView = itemView.findViewById(R.id.txvPricesOtherSupermarkets)!!
        ) {
            // Any non-zero amount, negative included, shows the label; only exactly 0.0 hides it.
            if (pricesOtherSupermarkets != 0.0) {
                val price = pricesOtherSupermarkets.formatMoney()
                val title = itemView.context.getString(
                    R.string.title_best_super_market,
                    price
                )
                // The strikethrough runs from index 0 over as many characters as the formatted
                // price has; a 7-character price strikes characters 0 to 6 of the title.
                val spannableTitle = SpannableString(title).apply {
                    setSpan(
                        StrikethroughSpan(),
                        .0.toInt(),
                        price.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                view.show()
                view.text = spannableTitle
                view.setTextDrawable(
                    R.drawable.selector_color_ic_info_purple,
                    3
                )
            } else {
                view.hide()
            }
        }

        internal fun ProductViewHolder.bindPumDescription(
            productQuantity: String,
            unitInitial: String,
            unitPum: String?,
            pum: Boolean,
            txvPumDescription: AppCompatTextView = itemView.findViewById(R.id.txvPumDescription)!!
        ) {
            bindPumQuantity(
                productQuantity,
                unitInitial,
                unitPum,
                pum,
                txvPumDescription
            )
        }

        internal fun ProductViewHolder.bindTotalDiscount(
            quantity: Int,
            maxQuantityAllowed: Int,
            basicPrice: Double,
            price: Double,
            percentageDiscount: Double?,
            view: AppCompatTextView = itemView.findViewById(R.id.txvTotalDiscountAndSaving)!!,
            isFinalFragment: Boolean
        ) {
            // When isFinalFragment is true nothing is bound, so the label keeps its previous text
            // and visibility.
            if (!isFinalFragment) {
                // The saving is counted for no more than the allowed quantity
                val quantitySelected = if (quantity > 0) {
                    // Quantity 5 with maxQuantityAllowed 3 gives 3, quantity 2 gives 2; zero or
                    // negative quantities pass through unchanged.
                    if (quantity > maxQuantityAllowed) {
                        maxQuantityAllowed
                    } else {
                        quantity
                    }
                } else {
                    quantity
                }
                // The result of price.subtract(basicPrice) is multiplied by the full quantity when
                // clamping gave 0 (max 0, quantity 5, basicPrice above 0 gives a factor of 5), by
                // the clamped quantity when it is positive (quantity 5, max 3 gives 3), and is
                // used as is otherwise, such as for quantity 0.
                val finalPrice =
                    when {
                        (quantitySelected == 0 && basicPrice > .0) && quantity > 0 -> {
                            ((price.subtract(basicPrice)).multiply(quantity))
                        }

                        quantitySelected > 0 -> {
                            ((price.subtract(basicPrice)).multiply(quantitySelected))
                        }

                        else -> {
                            price.subtract(basicPrice)
                        }
                    }
                bindSavingLabel(
                    view,
                    percentageDiscount,
                    finalPrice
                )
            }
        }

        internal fun ProductViewHolder.bindSpecialPriceLabels(
            price: Double,
            basicPrice: Double,
            bestPrice: Boolean,
            viewSpecialPrice: AppCompatTextView = itemView.findViewById(R.id.txvPrice)!!,
            viewPrice: AppCompatTextView = itemView.findViewById(R.id.txvPriceFull)!!,
            txvBestPrice: AppCompatTextView? = itemView.findViewById(R.id.txvBestPrice),
            txvPricesOtherSupermarkets: AppCompatTextView? = itemView.findViewById(R.id.txvPricesOtherSupermarkets)
        ) {
            // Only a positive price binds anything: the special price goes into txvPrice in
            // purple700 for best prices or pink500 otherwise, and the basic price into
            // txvPriceFull.
            if (price > 0.0) {
                viewSpecialPrice.text = price.formatMoney()
                viewSpecialPrice.setTextColor(
                    ContextCompat.getColor(
                        viewSpecialPrice.context,
                        if (bestPrice) {
                            R.color.purple700
                        } else {
                            R.color.pink500
                        }
                    )
                )
                viewSpecialPrice.show()

                viewPrice.text = basicPrice.formatMoney()
                // The strikethrough flag is set or cleared on every bind because a recycled row
                // keeps the paint flags of its previous item; best prices show the basic price
                // without strikethrough.
                viewPrice.paintFlags = if (bestPrice) {
                    viewPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                } else {
                    viewPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                viewPrice.show()

                // A shown special price hides both labels, but setBestPriceVisibility or
                // bindOtherSupermarketPrice can show them again if they run later.
                txvBestPrice?.hide()
                txvPricesOtherSupermarkets?.hide()
            }
        }

        internal fun ProductViewHolder.bindSponsoredLabel(
            isSponsored: Boolean,
            view: AppCompatTextView = itemView.findViewById(R.id.txvSponsored)!!
        ) {
            if (isSponsored) {
                view.show()
            } else {
                view.hide()
            }
        }

        internal fun ProductViewHolder.bindVideoTypeIcon(
            hasVideo: Boolean,
            typeVideo: String,
            view: AppCompatImageView = itemView.findViewById(R.id.imvVideoTypeIcon)!!,
            txvSponsored: AppCompatTextView = itemView.findViewById(R.id.txvSponsored)!!
        ) {
            when {
                // Here the sponsored label is hidden; bindSponsoredLabel writes the same
                // txvSponsored view, so whichever of the two runs last decides its visibility.
                typeVideo.isNotEmpty() && hasVideo -> {
                    txvSponsored.hide()
                    view.setVideoTypeIcon(typeVideo)
                }

                // A type without hasVideo sets the icon and leaves the sponsored label as it was.
                typeVideo.isNotEmpty() -> {
                    view.setVideoTypeIcon(typeVideo)
                }

                else -> {
                    // An empty type hides the icon whatever hasVideo is.
                    view.hide()
                }
            }
        }
    }
}
