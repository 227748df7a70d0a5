package app.adapters

import app.dialogs.BestPricesDialog

/**
 * On each click, reports the current row product's id to storeNavigationEvents.trackProduct, then
 * shows a BestPricesDialog.
 */
internal class RemoveFromCartConsumer<T>(
    private val holder: ProductSearchAdapter.ProductViewHolder
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T & Any) {
        holder.adapter.storeNavigationEvents.trackProduct(
            holder.adapter.products[holder.bindingAdapterPosition].id.toInt()
        )
        BestPricesDialog(holder.itemView.context).show()
    }
}
