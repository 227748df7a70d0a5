/*
 * Three callbacks of the already-bought products dialog, each holding the summary fragment. One
 * removes the given product ids from the edit-order view model, one goes back, and one only hides
 * the loading overlay.
 */
package account.menu

import loading.LoadingHelper

/** Already-bought products, negative button: they are taken out of the edited order. */
class TabSelectionListener(
    private val fragment: LanviLixFragment,
    private val products: List<Long>
) : () -> Unit {
    override fun invoke() {
        fragment.editOrderVm.removeProducts(products)
    }
}

/** Already-bought products, positive button: back to editing the products. */
class ShelvesSubscriber(
    private val fragment: LanviLixFragment,
    private val products: List<Long>
) : () -> Unit {
    override fun invoke() {
        // When the fragment is detached, activity is null and nothing happens.
        fragment.activity?.onBackPressed()
    }
}

/** Already-bought products, close icon: the summary stays, without its loading overlay. */
class ErrorHandler(private val fragment: LanviLixFragment) : () -> Unit {
    override fun invoke() {
        LoadingHelper.hide(fragment)
    }
}
