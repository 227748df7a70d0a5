/*
 * Click listener that calls the adapter's navigationDispatcher with the product id as an Int, then
 * opens a BestPricesDialog in the row's context.
 */
package app.product

import android.view.View
import app.dialogs.BestPricesDialog
import app.product.SponsoredProductAdapter.ProductViewHolder
import com.velrevo.presentation.models.ProductModel

class OpenBestPricesOtherSupermarketsClickListener(private val holder: ProductViewHolder, private val product: ProductModel) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.navigationDispatcher.trackAveragePriceOtherStores(product.id.toInt())
        BestPricesDialog(holder.itemView.context).show()
    }

}
