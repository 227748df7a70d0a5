/*
 * Handles a decrease click on a NewProductView by lowering the product's count first, then either
 * keeping the decrease through the view's quantity or undoing it.
 */
package app.editorder

class DecreaseClickListener(private val view: NewProductView) : io.reactivex.functions.Consumer<Any> {

    override fun accept(event: Any) {
        view.run {
            // The product count drops before canRemoveProducts runs. If the check fails, it is
            // raised back, so the count ends unchanged.
            product.cartQuantityIncreased -= 1

            if (canRemoveProducts()) {
                cartQuantityIncreased -= 1
            } else {
                product.cartQuantityIncreased += 1
            }
        }
    }

}
