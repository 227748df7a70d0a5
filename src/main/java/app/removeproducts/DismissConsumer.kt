/*
 * Closes the remove-products dialog on each click it receives.
 */
package app.removeproducts

import io.reactivex.functions.Consumer as d_2

class DismissConsumer(
    private val fragment: RemoveProductsDialog
) : d_2<Unit> {
    override fun accept(t: Unit?) {
        fragment.dismiss()
    }
}
