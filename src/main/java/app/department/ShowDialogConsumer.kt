/*
 * Rx consumer that tracks the row product's id, converted to Int, through the adapter's
 * dispatcher, then shows a BestPricesDialog.
 */
package app.department

import app.dialogs.BestPricesDialog

class ShowDialogConsumer(
    private val adapter: ProductListAdapter,
    private val position: Int,
    private val holder: ProductListAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<Unit> {

    override fun accept(unit: Unit) {
        adapter.storeNavigationEventsDispatcher.trackAveragePriceOtherStores(adapter.products[position].id.toInt())
        BestPricesDialog(holder.itemView.context).show()
    }
}
