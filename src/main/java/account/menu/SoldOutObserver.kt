/*
 * Answers sold-out product data by opening a substitutes dialog that carries the product's id,
 * quantity and name as arguments. It then observes the dialog's substitute selections through a
 * SubstituteObserver, which reaches the fragment's adapter through this observer.
 */
package account.menu

import androidx.lifecycle.Observer
import com.velrevo.presentation.models.SoldOutProductData
import utils.BundleBuilder
import app.sheets.SubstitutesDialog

class SoldOutObserver<T>(val fragment: SoldOutProductFragment) : Observer<SoldOutProductData> {

    override fun onChanged(soldOutProductData: SoldOutProductData) {
        val productId = soldOutProductData.productId
        val productQuantity = soldOutProductData.productQuantity
        val nameSoldOutProduct = soldOutProductData.nameSoldOutProduct

        val substitutesDialog = SubstitutesDialog().apply {
            arguments = BundleBuilder.build(
                "productId" to productId,
                "productQuantity" to productQuantity,
                "nameSoldOutProduct" to nameSoldOutProduct
            )
        }
        // The dialog is added to the fragment's child fragment manager, so it is tied to that
        // fragment.
        substitutesDialog.show(fragment.childFragmentManager, "SoldOutProductDialogFragment")

        // Observation is bound to the view lifecycle, so it stops when the fragment's view is
        // destroyed; each change makes a new dialog and observer.
        substitutesDialog.substituteSelections.observe(fragment.viewLifecycleOwner, SubstituteObserver<T>(this@SoldOutObserver))
    }
}
