/*
 * Search-row callback that shows the product count, adjusts the add buttons and binds savings. A
 * count of 3 shows "3", while a count of 0 or below shows the zero string resource and calls
 * updateAddButtons(true). In every case it then binds the product's savings to the row.
 */
package app.adapters

import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel

class ProductCountBinder(
    private val viewHolder: ProductSearchAdapter.ProductViewHolder,
    private val count: Int,
    private val product: ProductModel,
) : (Boolean) -> Unit {
    override fun invoke(isVisible: Boolean): Unit = with(viewHolder) {
        if (count > 0) itemView.findViewById<AppCompatTextView>(R.id.txvCountProducts).text =
            count.toString()
        else itemView.findViewById<AppCompatTextView>(R.id.txvCountProducts).text =
            itemView.context.getString(R.string.general_zero)
        if (count <= 0) updateAddButtons(true)
        bindSavings(itemView, product)
    }
}
