/*
 * Applies product-load results from CartViewModel to AlreadyBoughtDialogFragment: a successful
 * load fills the list, and every other state closes the dialog.
 */
package app.alreadybought.dialog

import androidx.lifecycle.Observer
import app.state.LoadProductsState
import app.util.Event

class AlreadyBoughtProductsObserver(private val fragment: AlreadyBoughtDialogFragment) : Observer<Event<LoadProductsState>> {

    override fun onChanged(event: Event<LoadProductsState>?) {
        // Only content returned by getContentIfNotHandled is acted on; a null event or null
        // content does nothing.
        event?.getContentIfNotHandled()?.let { state ->
            when (state) {
                LoadProductsState.Loading -> {
                    fragment.dismiss()
                }

                is LoadProductsState.OnSuccessLoadProducts -> {
                    // the adapter's setter refreshes the list
                    fragment.adapter.products = state.products
                    // The view model gets its own mutable list, which ConfirmRemoveProductsAction
                    // later iterates and sends back through updateProducts.
                    fragment.viewModel.products = state.products.toMutableList()
                }

                is LoadProductsState.Failure, LoadProductsState.Empty -> {
                    fragment.dismiss()
                }
            }
        }

    }
}
