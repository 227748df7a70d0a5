/*
 * On each click, opens an AcquisitionDiscountDialog in the row's context, passing the product's
 * price as the discount, or 0.0 when price is null.
 */
package app.product

import app.sheets.AcquisitionDiscountDialog
import com.velrevo.presentation.models.ProductModel

internal class PriceInfoClickListener(
    private val holder: ProductViewHolder,
    private val product: ProductModel
) : io.reactivex.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        AcquisitionDiscountDialog(
            discount = product.price ?: 0.0
        ).show(holder.itemView.context)
    }
}
