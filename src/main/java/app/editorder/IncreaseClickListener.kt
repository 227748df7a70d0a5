/*
 * Handles an increase click on a NewProductView by raising its cartQuantityIncreased by one. When
 * the next unit would pass the special-price limit, the increase happens only after the user
 * confirms the dialog.
 */
package app.editorder

import app.dialogs2.AddProductDialog

class IncreaseClickListener(private val view: NewProductView) : io.reactivex.functions.Consumer<Any> {
    override fun accept(event: Any) {
        view.apply {
            // Assigning this property runs QuantityObserver, which copies the count into product
            // and refreshes the counter and price labels.
            val add = { cartQuantityIncreased += 1 }
            if (product.isAboutToExceedMaximumQuantityWithSpecialPrice) {
                // The dialog receives the special-price quantity and the regular price. Add runs
                // only from its positive button.
                AddProductDialog(context).showAddProductDialog(
                        quantity = product.quantitySpecialPrice,
                        price = product.price,
                        positiveListener = add)
            } else {
                add.invoke()
            }
        }
    }
}
