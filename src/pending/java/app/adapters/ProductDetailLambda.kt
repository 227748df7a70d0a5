package app.adapters

import com.velrevo.presentation.models.ProductSearch
import com.velrevo.presentation.views.activities.ProductDetailActivity

/**
 * Opens product detail for the captured product from the search row, passing its id, department,
 * shelf, the row's binding position, the adapter's search query and a trending flag set to true.
 */
internal class ProductDetailLambda(
    private val holder: ProductSearchAdapter.ProductViewHolder,
    private val p: ProductSearch
) : () -> Unit {
    override fun invoke() {
        // Nothing opens when the adapter is in delivery mode or the view has no context.
        if (!holder.adapter.isDelivery)
            holder.itemView.context?.let {
                ProductDetailActivity.start(
                    it,
                    p.id,
                    adapterPosition = holder.bindingAdapterPosition,
                    ctkSearchQuery = holder.adapter.searchQuery,
                    ctkIsTrending = true,
                    departmentId = p.departmentId,
                    shelfId = p.shelfId
                )
            }
    }
}
