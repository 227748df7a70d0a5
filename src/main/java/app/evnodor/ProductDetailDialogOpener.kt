/*
 * On every emitted value, starts address navigation; both of its callbacks refresh the detail view
 * model.
 */
package app.evnodor

import app.ui.listeners.AddressNavigationHandler
import io.reactivex.functions.Consumer

class ProductDetailDialogOpener<T>(private val fragment : ProductDetailFragment) : Consumer<T> {
    override fun accept(obj: T) = AddressNavigationHandler(
            fragment.requireContext(),
            { fragment.detailViewModel.refresh() },
            { fragment.detailViewModel.refresh() }
    ).run { navigateToAddress() }
}
