/*
 * Click handler that reports the product id, narrowed to Int, through the adapter's dispatcher.
 * Only after that does it open a BestPricesDialog in the row's context.
 */
package app.product

import app.product.SoldOutAdapter.SoldOutViewHolder
import android.view.View
import app.dialogs.BestPricesDialog

class ProductRemoveClickListener constructor(
    val holder: SoldOutViewHolder,
    val productId: Long
) : View.OnClickListener {

    override fun onClick(v: View?) {
        holder.adapter.storeNavigationEventsDispatcher.trackAveragePriceOtherStores(productId.toInt())
        BestPricesDialog(holder.itemView.context).show()
    }
}
