/*
 * Shows a deleted new product by name, with an undo control. bind stores the item's product on the
 * view and writes its name. The undo lambda, wired once in init, reads view.product when it fires,
 * so it reports the product bound most recently.
 */
package ui.adapter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.editorder.DeletedNewProductView
import app.editorder2.EditOrderItem
import com.velrevo.R
import com.velrevo.presentation.models.editOrder.EditOrderNewProduct

class DeletedProductViewHolder(
    private val view: DeletedNewProductView,
    var undoAction: ((EditOrderNewProduct) -> Unit)?
) : RecyclerView.ViewHolder(view), ItemBinder {
    /**
     * The lambda reads the undoAction property when it fires, so assigning a new callback after
     * construction still takes effect.
     */
    init {
        view.undoAction = {
            undoAction?.invoke(view.product)
        }
    }

    override fun bind(data: EditOrderItem) {
        when (data) {
            is EditOrderItem.DeletedNewProductItem -> {
                view.product = data.product
                // The non-null assertion throws if the layout has no txvDeletedProductName view.
                data.product.let { product ->
                    view.findViewById<AppCompatTextView>(R.id.txvDeletedProductName)!!.text = product.name
                }
            }
            else -> {}
        }
    }
}
