/*
 * Handles stay clicks in AlreadyBoughtDialogFragment by removing special pricing from every loaded
 * product and sending the list back to the view model.
 */
package app.alreadybought.dialog

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton

class ConfirmRemoveProductsAction( private
    val fragment: AlreadyBoughtDialogFragment,
    private
    val txvSubtitle: AppCompatTextView,
    private
    val rcvRemoveProducts: RecyclerView,
    private
    val btnStay: MaterialButton,
    private
    val btnRemove: MaterialButton,
    private
    val btnClose: AppCompatImageView
) : io.reactivex.functions.Consumer<Unit> {

    override fun accept(u: Unit) {
        // Both fields are reset on each item in viewModel.products, and updateProducts then
        // receives that same list. For example, an item with specialPrice 9.5 and
        // quantitySpecialPrice 2 becomes 0.0 and 0.
        fragment.viewModel.products.forEach {
            it.specialPrice = 0.0
            it.quantitySpecialPrice = 0
        }

        fragment.viewModel.updateProducts(fragment.viewModel.products)
    }
}
