/*
 * Opens a tag dialog filled from the tag of the first product in the list view model.
 */
package app.evnodor

import android.view.View
import app.alravo.dialogs.TagDialog

class ProductTagDialogClickListener(private val fragment: ProductDetailFragment) : View.OnClickListener {
    override fun onClick(view: View) = showTagDialog()

    private fun showTagDialog() {
        val product = fragment.productListViewModel.products?.firstOrNull()
        val tag = product?.tag
        TagDialog(fragment.requireContext()).apply {
            // A missing product, tag or field falls back to an empty string, so the dialog still
            // opens.
            configure(title = tag?.title ?: "", description = tag?.description ?: "", buttonText = tag?.buttonText ?: "")
        }.show()
    }
}
