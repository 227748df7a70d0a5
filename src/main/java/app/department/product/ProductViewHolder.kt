/*
 * Displays one product row of a shelf list and turns taps on its views into calls on the
 * BrandListener. The init block subscribes once per holder to throttled click streams of the
 * tappable views and adds every subscription to the shared CompositeDisposable, so the owner of
 * that container decides when they stop. Each click handler looks the product up again with
 * getProduct(adapterPosition) instead of keeping it from bind, so a recycled holder acts on the
 * item at its current position. bind only fills the views through the inherited bind helpers and
 * does nothing for items that are not ProductItem.
 */
package app.department.product

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.json.ErrorConsumer
import app.alravo.dialogs.TagDialog
import app.product.ui.ProductViewHolder as AbsProductViewHolder
import app.ui.listeners.AddressNavigationHandler
import valvitec.BrandListener
import valvitec.ShelfItem
import com.google.android.material.button.MaterialButton
import com.velrevo.R
import com.velrevo.domain.models.department.Product
import com.jakewharton.rxbinding3.view.clicks
import app.extensions.onVideoLayout as openVideo
import app.extensions.toFracturadoLabel as priceText
import app.extensions.setTextViewStyle as setupTag
import com.velrevo.presentation.models.toParcelable as videoData
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * showQuantityControls and showAcquisitionDiscount are fixed for the holder's lifetime and are
 * only passed on to the bind helpers; getProduct maps an adapter position to the product drawn
 * there.
 */
class ProductViewHolder(
    itemView: View,
    private val listener: BrandListener,
    private val compositeDisposable: CompositeDisposable,
    private val showQuantityControls: Boolean,
    private val showAcquisitionDiscount: Boolean,
    private val getProduct: (Int) -> Product
) : AbsProductViewHolder(itemView), ItemBinder {

    /**
     * Subscriptions are made here rather than in bind, so rebinding a recycled holder adds no
     * duplicate listeners. throttleFirst(500 ms) lets the first click through and drops any others
     * in the following half second: clicks at 0, 200 and 600 ms trigger only the ones at 0 and
     * 600.
     */
    init {
        compositeDisposable.add(
            itemView.findViewById<AppCompatTextView>(R.id.txvTagTitle)!!
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        val product = getProduct(adapterPosition)
                        // Nothing opens when the product has no tag, and null tag fields are shown
                        // as empty strings in the dialog.
                        product.tag?.let { tag ->
                            val dialog = TagDialog(itemView.context)
                            dialog.configure(
                                title = tag.title.orEmpty(),
                                description = tag.description.orEmpty(),
                                buttonText = tag.buttonText.orEmpty()
                            )
                            dialog.show()
                        }
                    },
                    ErrorConsumer.instance
                )
        )
        // btnAdd and btnAddProduct both lead to the same confirm path, which checks the address
        // before reporting the product click.
        compositeDisposable.add(
            itemView.findViewById<AppCompatButton>(R.id.btnAdd)!!
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    { showConfirmDialog(this@ProductViewHolder, getProduct(adapterPosition), adapterPosition) },
                    ErrorConsumer.instance
                )
        )
        compositeDisposable.add(
            itemView.findViewById<MaterialButton>(R.id.btnAddProduct)!!
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    { showConfirmDialog(this@ProductViewHolder, getProduct(adapterPosition), adapterPosition) },
                    ErrorConsumer.instance
                )
        )
        // Removal goes straight to the listener, with no address check.
        compositeDisposable.add(
            itemView.findViewById<MaterialButton>(R.id.btnLessProduct)!!
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    { listener.onProductRemove(getProduct(adapterPosition), adapterPosition) },
                    ErrorConsumer.instance
                )
        )

        compositeDisposable.add(
            itemView.findViewById<AppCompatImageView>(R.id.imvVideoTypeIcon)!!
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        // The product is read once when the tap arrives, and both video callbacks
                        // report that product.
                        val product = getProduct(adapterPosition)
                        // A product without a video template passes an empty layout to openVideo,
                        // and openVideo chooses which callback to run.
                        val templateVideoLayout = product.templateVideo?.layout.orEmpty()
                        // The sponsored path passes true as the third argument of onProductAdd,
                        // whereas the detail and image taps pass false. The global path reads the
                        // price label from the views currently on screen.
                        templateVideoLayout.openVideo(
                            sponsoredCallback = {
                                listener.onProductAdd(
                                    product.id,
                                    adapterPosition,
                                    true,
                                    product.departmentId,
                                    product.shelfId
                                )
                            },
                            globalCallback = {
                                listener.onVideoClick(
                                    product.id,
                                    product.name,
                                    itemView.findViewById<AppCompatTextView>(R.id.txvPrice)!!
                                        .priceText(itemView.findViewById<AppCompatTextView>(R.id.txvPumDescription)!!),
                                    product.templateVideo?.videoData(),
                                    product.departmentId,
                                    product.shelfId
                                )
                            }
                        )
                    },
                    ErrorConsumer.instance
                )
        )
        // Tapping the detail area and tapping the product image make the same onProductAdd call
        // with the flag set to false.
        compositeDisposable.add(
            itemView.findViewById<LinearLayoutCompat>(R.id.lnlShowDetail)!!
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        val product = getProduct(adapterPosition)
                        listener.onProductAdd(
                            product.id,
                            adapterPosition,
                            false,
                            product.departmentId,
                            product.shelfId
                        )
                    },
                    ErrorConsumer.instance
                )
        )
        compositeDisposable.add(
            itemView.findViewById<AppCompatImageView>(R.id.imvProduct)!!
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    {
                        val product = getProduct(adapterPosition)
                        listener.onProductAdd(
                            product.id,
                            adapterPosition,
                            false,
                            product.departmentId,
                            product.shelfId
                        )
                    },
                    ErrorConsumer.instance
                )
        )
        // Only the product id reaches onBrandClick.
        compositeDisposable.add(
            itemView.findViewById<AppCompatTextView>(R.id.txvPricesOtherSupermarkets)!!
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    { listener.onBrandClick(getProduct(adapterPosition).id) },
                    ErrorConsumer.instance
                )
        )

        // This tap ignores the product and only calls onClose.
        compositeDisposable.add(
            itemView.findViewById<AppCompatTextView>(R.id.txvSponsoredDomicile)!!
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(
                    { listener.onClose() },
                    ErrorConsumer.instance
                )
        )
    }

    /**
     * For any other ShelfItem type, the views keep whatever an earlier bind put in them.
     */
    override fun bind(data: ShelfItem) {
        if (data is ShelfItem.ProductItem) {
            val product = data.product
            bindProductName(product.name)
            // The PUM description is bound only when pum is present; otherwise this bind leaves
            // that view as it was.
            product.pum?.let {
                bindPumDescription(
                    product.quantity,
                    product.unit,
                    it,
                    showQuantityControls
                )
            }
            bindImage(product.imageAppUrl)
            // A missing special price is passed as 0.0 here and in the price, total discount and
            // best price helpers below.
            bindSpecialPriceLabels(
                product.specialPrice ?: 0.0,
                product.price,
                product.mustShowLabelAcquisitionDiscount(
                    showAcquisitionDiscount
                )
            )
            bindPriceLabels(
                product.specialPrice ?: 0.0,
                product.price
            )
            // The same acquisition discount flag, derived from showAcquisitionDiscount, goes to
            // the special price, acquisition and total discount helpers. The holder's
            // CompositeDisposable is handed on here as well.
            bindAcquisitionDiscount(
                product.price,
                product.mustShowLabelAcquisitionDiscount(
                    showAcquisitionDiscount
                ),
                compositeDisposable
            )
            // cartQuantity drives both the total discount and the quantity controls below.
            bindTotalDiscount(
                product.cartQuantity,
                product.quantitySpecialPrice,
                product.specialPrice ?: 0.0,
                product.price,
                product.discountPercentage,
                isFinalFragment = product.mustShowLabelAcquisitionDiscount(
                    showAcquisitionDiscount
                )
            )
            setBestPriceVisibility(
                product.specialPrice ?: 0.0,
                product.isBestPrice
            )
            // A missing delivery discount is bound as 0.0.
            bindShippingSavings(
                product.deliveryDiscountAmount ?: 0.0
            )
            bindSponsoredLabel(
                product.sponsored
            )
            bindVideoTypeIcon(
                product.sponsored,
                product.templateVideo?.layout.orEmpty()
            )
            // setupTag receives the tag container along with the colors and text.
            itemView.findViewById<AppCompatTextView>(R.id.txvTagTitle)!!.setupTag(
                product.textColor,
                product.backgroundColorTag,
                product.tagText,
                itemView.findViewById<LinearLayoutCompat>(R.id.lnlTag)!!
            )
            bindOtherSupermarketPrice(
                product.publicPrice
            )
            bindQuantityControls(
                quantity = product.cartQuantity
            )
            // The divider line is hidden for the first product of a shelf
            itemView
                .findViewById<View>(R.id.viewLine)!!
                .visibility = if (data.isFirstInShelf) View.GONE else View.VISIBLE
        }
    }

    companion object {

        /**
         * This helper is kept in the companion and takes the holder as a parameter, so it reaches
         * the listener through holder. When the view has no context nothing happens, and position
         * is the value captured at click time.
         */
        private fun showConfirmDialog(
            holder: ProductViewHolder,
            product: Product,
            position: Int
        ) {

            // Both outcomes continue with the product click
            holder.itemView.context?.let { context ->
                AddressNavigationHandler(
                    context = context,
                    onHasAddress = { holder.listener.onProductClick(product, position) },
                    onChangeAddressAndStoreOpened = { holder.listener.onProductClick(product, position) }
                ).navigateToAddress()
            }
        }
    }
}
