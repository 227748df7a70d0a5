/*
 * On each scroll of a suggestions list, takes the first visible position and rebinds the view
 * holder with the entry at that same index in the cart adapter's suggested products.
 */
package cart.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SuggestedScrollListener(
    val adapter: CartProductAdapter.SuggestedProductsViewHolder,
    val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        // NO_POSITION is returned when no item is laid out, so no lookup is made then.
        if (firstVisibleItemPosition != RecyclerView.NO_POSITION) {
            val suggestedList = adapter.cartAdapter.suggestedProducts
            val item = suggestedList[firstVisibleItemPosition]
            adapter.bindSuggestedProduct(item, firstVisibleItemPosition)
        }
    }
}
