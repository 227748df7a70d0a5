/*
 * Rx consumer that opens an AcquisitionDiscountDialog for the product's price on each emission,
 * using 0.0 when the price is missing, in the row's context.
 */
package app.product

import app.product.SponsoredProductAdapter.ProductViewHolder
import app.sheets.AcquisitionDiscountDialog
import com.velrevo.presentation.models.ProductModel
import io.reactivex.functions.Consumer

class ProductPriceConsumer(private val holder: ProductViewHolder, private val product: ProductModel) : Consumer<Unit> {
    override fun accept(t: Unit) {
        AcquisitionDiscountDialog(product.price ?: 0.0).show(holder.itemView.context)
    }
}
