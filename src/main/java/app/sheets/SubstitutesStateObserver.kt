/*
 * Maps each ProductsResult for the substitutes dialog onto its view. Empty shows the loading
 * overlay, and Success fills the adapter and hides the overlay. Both error kinds hide the overlay
 * and raise an alert through SubstitutesDialog.showError, and any other state is ignored.
 */
package app.sheets

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.state.ProductsResult
import views.ViewVisibility.hide
import views.ViewVisibility.show
import com.velrevo.R

internal class SubstitutesStateObserver(private val dialog: SubstitutesDialog) : Observer<ProductsResult> {
    override fun onChanged(state: ProductsResult) {
        when (state) {
            is ProductsResult.Empty -> {
                // The overlay is looked up on every change, not cached. requireView is valid here
                // because the observer is tied to the view lifecycle.
                val cnlLoading = dialog.requireView().findViewById<ConstraintLayout>(R.id.cnlLoading)!!
                show(cnlLoading)
            }
            is ProductsResult.Success -> {
                dialog.substitutesProductAdapter.updateData(state.products)
                val cnlLoading = dialog.requireView().findViewById<ConstraintLayout>(R.id.cnlLoading)!!
                hide(cnlLoading)
            }
            is ProductsResult.ReturnMessageError -> {
                val cnlLoading = dialog.requireView().findViewById<ConstraintLayout>(R.id.cnlLoading)!!
                hide(cnlLoading)
                SubstitutesDialog.showError(dialog, state.message)
            }
            is ProductsResult.ReturnResourceError -> {
                val cnlLoading = dialog.requireView().findViewById<ConstraintLayout>(R.id.cnlLoading)!!
                hide(cnlLoading)
                // The string resource is resolved to text first, so it goes through the same alert
                // path as a message error.
                SubstitutesDialog.showError(dialog, dialog.getString(state.resource))
            }
            else -> Unit
        }
    }
}
