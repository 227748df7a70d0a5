/*
 * A no-argument callback that raises one new product item's quantity through the edit-order item
 * controller.
 */
package account.menu

import app.editorder2.EditOrderItem

internal class CartProductLambda(
    private val holder: PriceChangeObserver,
    private val item: EditOrderItem.NewProductItem
) : () -> Unit {
    override fun invoke() {
        holder.fragment.editOrderAdapter.itemController.increaseQuantity(item)
    }
}
