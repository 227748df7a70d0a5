/*
 * Opens a TagDialog for the current product's tag whenever the bound view is clicked. The
 * ViewSwazzledHooks pre-click hook runs first.
 */
package app.ui.listeners2

import android.view.View
import com.velrevo.presentation.views.activities.ProductDetailActivity
import app.alravo.dialogs.TagDialog
import io.embrace.android.embracesdk.ViewSwazzledHooks

class ProductDetailTagClickListener(private val activity: ProductDetailActivity) : View.OnClickListener {

    private fun showTagDialog() {
        val tag = activity.productDetailViewModel.product?.tag
        TagDialog(activity).apply {
            // With no product or no tag, each field falls back to an empty string, so the dialog
            // still opens.
            configure(tag?.title ?: "", tag?.description ?: "", tag?.buttonText ?: "")
            show()
        }
    }

    override fun onClick(v: View) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, v)
        showTagDialog()
    }

}
