/*
 * Click listener for a substitute row that calls trackAveragePriceOtherStores on the owning
 * adapter's tracker with the product id as an Int, then opens a BestPricesDialog in the row's
 * context.
 */
package app.product

import android.view.View
import app.dialogs.BestPricesDialog
import app.product.SubstituteProductAdapter.SubstituteViewHolder
import com.velrevo.presentation.models.ProductModel

class SubstituteInfoClickListener(private val holder: SubstituteViewHolder, private val product: ProductModel) : View.OnClickListener {

    override fun onClick(view: View?) {
        holder.adapter.storeNavigationEventsDispatcher.trackAveragePriceOtherStores(product.id.toInt())
        BestPricesDialog(holder.itemView.context).show()
    }

}
