/*
 * Property delegate for a NewProductView's count. Each assignment writes the count into the
 * product, then either asks for removal at zero or refreshes the counter and price labels.
 */
package app.editorder

import androidx.appcompat.widget.AppCompatTextView
import app.events3.EventBus
import com.velrevo.R
import app.cart4.PlaceholderHolder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class QuantityObserver(
        initialValue: Int,
        private val view: NewProductView
) : ObservableProperty<Int>(initialValue) {

    override fun afterChange(property: KProperty<*>, oldValue: Int, newValue: Int) {
        val quantity = newValue
        // Keeps the model in step with the view, including when DecreaseClickListener has just
        // changed the product's value.
        view.product.cartQuantityIncreased = quantity

        if (quantity == 0) {
            view.onActionReceived(NewProductAction.RemoveProduct(view.product))
        } else {
            val tvQuantity = view.findViewById<AppCompatTextView>(R.id.txvCounter)!!
            tvQuantity.text = quantity.toString()
            view.setPriceLabels(quantity)
            // Unlike ProductQuantityObserver, this posts only for non-zero counts, so a removal
            // sends nothing to EventBus.
            EventBus.post(PlaceholderHolder)
        }
    }
}
