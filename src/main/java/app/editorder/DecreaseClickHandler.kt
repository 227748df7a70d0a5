package app.editorder

import databinding.ItemEditOrderProductBinding
import io.reactivex.functions.Consumer as d_2

/**
 * Handler for decrease product quantity click.
 */
internal class DecreaseClickHandler<T>(binding: ItemEditOrderProductBinding,
                                       private val view: EditOrderProductView) : d_2<T> {

    /**
     * This method will be called always when receive click event
     */
    override fun accept(t: T) {
        // Decrease product quantity temporarily
        view.product.adjustCartQuantity--
        // Check whether the products can be removed
        if (view.canRemoveProducts?.invoke() == true) {
            // Only the product's temporary decrement above is used for the check; this assignment
            // applies the real decrement and triggers the observer, which writes the same value
            // back to the product.
            view.adjustCartQuantity--
        } else {
            // Restore the previous product quantity
            view.product.adjustCartQuantity++
        }
    }
}
