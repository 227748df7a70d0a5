package adapters

import android.view.View
import com.velrevo.presentation.models.ProductModel
import app.alravo.dialogs.TagDialog

/**
 * Listener triggered when tapping a product tag
 *
 * @param holder ProductViewHolder
 * @param product ProductModel from where clicked product is obtained
 */
class TagInfoClickListener(
    private val holder: ProductAdapter.ProductViewHolder,
    private val product: ProductModel
) : View.OnClickListener {

    /**
     * The tapped view is unused. The dialog always uses the holder's context and the product
     * captured at bind time.
     */
    override fun onClick(v: View?) {
        showTagInfoDialog()
    }

    private fun showTagInfoDialog() {
            holder.itemView.context.also {
            val tagDialog = TagDialog(it)
            // Missing tag fields become empty strings, so the dialog never receives null text.
            tagDialog.setContent(
                    title = product.tagTitle ?: "",
                    description = product.tagDescription ?: "",
                    buttonText = product.tagButtonText ?: ""
            )
            tagDialog.show()
        }
    }
}
