/*
 * Property delegate for the quantity adjustment of an existing order product. Each assignment
 * stores the adjustment in the product and shows the resulting total, or removes the row when that
 * total is 0. Either way, it then posts PlaceholderHolder to EventBus.
 */
package app.editorder

import app.events3.EventBus
import app.cart4.PlaceholderHolder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ProductQuantityObserver(
        initialValue: Int,
        private val view: EditOrderProductView
) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        view.product.adjustCartQuantity = newValue

        // For example, an original quantity of 3 with an adjustment of -3 gives 0 and sends
        // RemoveProduct, while an adjustment of -1 shows 2.
        val quantity = view.product.quantityCartOriginal + newValue
        if (quantity == 0) {
            view.onActionReceived(ProductAction.RemoveProduct(view.product))
        } else {
            val tvQuantity = view.binding.cnlAddSubtractProduct.txvCounter
            tvQuantity.text = quantity.toString()
            // Receives the adjustment, not the total shown in the counter.
            view.setPriceLabels(newValue)
        }
        EventBus.post(PlaceholderHolder)
    }

}
