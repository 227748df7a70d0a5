/*
 * On each click, opens a TagDialog filled with the product's tag title, description and button
 * text, using empty strings for missing ones.
 */
package app.product

import app.alravo.dialogs.TagDialog
import com.velrevo.presentation.models.ProductModel

internal class TagInfoClickListener(
    private val holder: ProductViewHolder,
    private val product: ProductModel
) : io.reactivex.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        TagDialog(holder.itemView.context).run {
            setup(
                title = product.tagTitle.orEmpty(),
                description = product.tagDescription.orEmpty(),
                textButton = product.tagButtonText.orEmpty()
            )
            // setup runs before show, so the dialog appears already filled.
            show()
        }
    }
}
