/*
 * When run, asks the adapter to redraw the row at the callback product's index in the current
 * list.
 */
package cart.adapter

class NotifyItemChangedRunnable(
    val holder: CartProductAdapter.ProductUpdateCallback
) : Runnable {
    override fun run() {
        holder.adapter.notifyItemChanged(holder.adapter.currentList.indexOf(holder.product))
    }
}
