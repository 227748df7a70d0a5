/*
 * Maps each ProductsState emitted for the cart to UI work on the fragment: the loading indicator,
 * dialogs, toasts and follow-up loads. Null states are ignored. Success and
 * ErrorProductsPriceChanged share one rule: with tag "TAG_START_CHECKOUT" they hide loading and
 * reset the cart, otherwise they load suggested products without touching loading.
 * ErrorProductsNotValid opens RemoveProductsDialog with the rejected ids and the description.
 */
package app.cart3

import android.os.Bundle
import androidx.lifecycle.Observer
import loading.LoadingHelper
import app.ui.helpers.showToast as showToastSafe
import app.removeproducts.RemoveProductsDialog
import app.sheets.DeletedAccountWarningDialog
import app.state.ProductsState

class CartDialogObserver(private val fragment: CartFragment) : Observer<ProductsState?> {
    override fun onChanged(value: ProductsState?) {
        when (val state = value ?: return) {
            is ProductsState.Loading -> {
                LoadingHelper.hideLoading(fragment)
                val dialog = DeletedAccountWarningDialog.newInstance()
                // Non-cancelable, so back presses and outside taps do not dismiss the warning.
                dialog.isCancelable = false
                dialog.show(
                    fragment.childFragmentManager, DeletedAccountWarningDialog.TAG
                )
            }
            is ProductsState.Success -> {
                if (state.tag == "TAG_START_CHECKOUT") {
                    LoadingHelper.hideLoading(fragment)
                    fragment.resetCart()
                    return
                }
                fragment.loadSuggestedProducts()
            }
            is ProductsState.Empty -> {
                LoadingHelper.showLoading(fragment)
            }
            is ProductsState.ErrorProductsNotValid -> {
                LoadingHelper.hideLoading(fragment)

                // Converted into an ArrayList of Int because putIntegerArrayList accepts only an
                // ArrayList.
                val ids = ArrayList(state.products.map { it.toInt() })
                val description = state.description
                // Uses the activity's fragment manager, not the child one, and shows nothing when
                // the fragment has no activity.
                fragment.activity?.supportFragmentManager?.let { fragmentManager ->
                    val dialog = RemoveProductsDialog()
                    // The same ids and description go to both the dismiss callback and the
                    // dialog's arguments.
                    dialog.onDismissCallback = RemoveProductsCallback(fragment, ids, description)
                    dialog.arguments = Bundle().apply {
                        putIntegerArrayList("products_id", ids)
                        putString("description", description)
                    }
                    fragment.removeProductsDialog = dialog
                    dialog.show(fragmentManager, "RemoveProductsDialogFragment")
                }
            }
            is ProductsState.ErrorProductsPriceChanged -> {
                // The price-change message is shown before the tag is checked, so it appears on
                // both paths.
                fragment.activity?.let { activity ->
                    activity.showToastSafe(state.message)
                }

                if (state.tag == "TAG_START_CHECKOUT") {
                    LoadingHelper.hideLoading(fragment)
                    fragment.resetCart()
                    return
                }

                fragment.loadSuggestedProducts()
            }
            is ProductsState.Idle -> {
                LoadingHelper.hideLoading(fragment)
                // The listener is optional; when it is null only the loading is hidden.
                fragment.cartListener?.onCartUpdated()
            }
            is ProductsState.ErrorResource -> {
                LoadingHelper.hideLoading(fragment)
                // The string resource is resolved only inside let, so only while the fragment has
                // an activity.
                fragment.activity?.let { activity ->
                    activity.showToastSafe(fragment.getString(state.resource))
                }
            }
        }
    }
}
