/*
 * Wraps an EditOrderProductView and relays each ProductAction the view emits to the optional
 * callback. bind passes a ProductItem's product to bindProduct and ignores every other item type.
 */
package ui.adapter

import androidx.recyclerview.widget.RecyclerView
import app.editorder.EditOrderProductView
import app.editorder.ProductAction
import app.editorder2.EditOrderItem

class SimpleActionViewHolder(
    val view: EditOrderProductView,
    action: ((ProductAction) -> Unit)?
) : RecyclerView.ViewHolder(view), ItemBinder {
    init {
        view.onActionReceived = {
            action?.invoke(it)
        }
    }

    override fun bind(data: EditOrderItem) {
        when (data) {
            is EditOrderItem.ProductItem -> data.product.let {
                view.bindProduct(it)
            }
            else -> {}
        }
    }
}
