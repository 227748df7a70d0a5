/*
 * Wraps a NewProductView in a RecyclerView holder and relays each action the view reports to the
 * optional callback given at construction. bind draws only NewProductItem entries and leaves the
 * view unchanged for other item types.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.editorder.NewProductAction
import app.editorder.NewProductView
import app.editorder2.EditOrderItem

class ActionViewHolder(
    val view: NewProductView,
    action: ((NewProductAction) -> Unit)?
) : RecyclerView.ViewHolder(view), ItemBinder {
    init {
        view.onActionReceived = {
            action?.invoke(it)
        }
    }

    override fun bind(data: EditOrderItem) {
        when (data) {
            is EditOrderItem.NewProductItem -> data.product.let {
                view.bind(it)
            }
            else -> {}
        }
    }
}
