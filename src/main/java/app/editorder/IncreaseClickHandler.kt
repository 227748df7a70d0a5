/*
 * Handles throttled click events from the increase button of an EditOrderProductView by branching
 * on the product's increaseTypeHC. NORMAL increments adjustCartQuantity directly, and
 * SPECIAL_PRICE increments it only through the view's confirmSpecialPrice check. NEW_PRODUCT
 * either shows a price dialog that reports ProductAction.AddNewProduct through onActionReceived,
 * or increments when the adjustment is negative. Any other type does nothing.
 */
package app.editorder

import com.velrevo.R
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct
import com.velrevo.presentation.models.editOrder.IncreaseTypeHC

import databinding.ItemEditOrderProductBinding
import app.dialogs2.NewPriceDialog
import app.dialogs2.NewPriceDismissAction
import io.reactivex.functions.Consumer as d_2
import formatting.format as formatPrice

/**
 * Handler for increase product quantity click.
 */
internal class IncreaseClickHandler<T>(binding: ItemEditOrderProductBinding,
                                       private val view: EditOrderProductView) : d_2<T> {

    /**
     * The click payload t is ignored; only the view's current product and adjustment matter.
     */
    override fun accept(t: T) {
        when (view.product.increaseTypeHC) {
            IncreaseTypeHC.NORMAL ->
                // Product can be increased normally
                view.adjustCartQuantity++
            IncreaseTypeHC.SPECIAL_PRICE ->
                // Check special price quantity reached
                view.confirmSpecialPrice {
                    view.adjustCartQuantity++
                }
            IncreaseTypeHC.NEW_PRODUCT -> {
                val product = view.product
                // The new item always starts with an adjustment of 1 and carries the product's
                // totalQuantityCartInOrder.
                val item = EditOrderNewProduct(
                        product.storeProduct.id,
                        product.name,
                        product.quantityProduct,
                        product.unit,
                        product.image,
                        product.storeProduct.specialPrice,
                        product.storeProduct.price,
                        product.storeProduct.quantitySpecialPrice,
                        product.storeProduct.pum,
                        // Default add adjust cart quantity to 1
                        1,
                        product.totalQuantityCartInOrder
                )

                // A negative adjustment means units were removed in this session, so the click
                // steps back toward zero (e.g. -2 becomes -1) without a dialog.
                if (view.adjustCartQuantity >= 0) {
                    view.context.let {
                        NewPriceDialog(it).apply {
                            // The special price is used only when hasSpecialPrice is true and
                            // specialPrice is non-null; otherwise the regular price is used.
                            val price = if (item.hasSpecialPrice) item.specialPrice?.toDouble() ?: item.price
                            else item.price
                            description = context.getString(
                                    R.string.description_new_price,
                                    price.formatPrice()
                            )
                            // The product is reported to the owner only from this positive action,
                            // so closing the dialog another way adds nothing.
                            positiveAction = NewPriceDismissAction(this) {
                                view.onActionReceived(ProductAction.AddNewProduct(item))
                            }
                            show()
                        }
                    }
                } else {
                    view.adjustCartQuantity++
                }
            }
            else -> {
            }
        }
    }
}
