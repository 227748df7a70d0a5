/*
 * On a click, asks the view model to remove the dialog's product ids, or dismisses the dialog when
 * the arguments hold no id list; an empty list still goes to removeItems.
 */
package app.removeproducts

import io.reactivex.functions.Consumer as d_2

class RemoveProductsConsumer(
    private val fragment: RemoveProductsDialog
) : d_2<Unit> {
    override fun accept(t: Unit?) {
        fragment.productIds?.let {products ->
            fragment.viewModel.removeItems(products)
        } ?: fragment.dismiss()
    }
}
