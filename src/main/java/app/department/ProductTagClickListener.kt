/*
 * Click listener that opens a TagDialog built from the product's tag title, description and button
 * text.
 */
package app.department

import android.view.View
import app.alravo.dialogs.TagDialog
import com.velrevo.domain.models.department.Product

class ProductTagClickListener(
    private val holder: ProductListAdapter.ProductViewHolder,
    private val product: Product
) : View.OnClickListener {

    override fun onClick(view: View) {
        showTagDialog()
    }

    fun showTagDialog() {
        val tagDialog = TagDialog(holder.itemView.context)
        // A null tag or field falls back to "" instead of failing, so the dialog opens either way.
        tagDialog.configure(
            product.tag?.title ?: "",
            product.tag?.description ?: "",
            product.tag?.buttonText ?: ""
        )
        tagDialog.show()
    }
}
