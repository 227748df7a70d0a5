/*
 * On each click, combines the row's price and pum description views into a title, then binds the
 * product's template video layout, empty when absent, to a cart-add callback and a select callback
 * that receives the title.
 */
package app.product

import com.velrevo.presentation.models.ProductModel
import extensions.bindVideo
import extensions.combinePrice

internal class TemplateVideoClickListener(
    private val holder: ProductViewHolder,
    private val product: ProductModel,
    private val position: Int
) : io.reactivex.functions.Consumer<Unit> {
    override fun accept(t: Unit) {
        holder.adapter.run {
            // The title is read from the views before bindVideo, and this@run below is the adapter
            // from holder.adapter.run, not this listener.
            val title = holder.itemView.run {
                combinePrice(txvPrice, txvPumDescription)
            }

            bindVideo(
                templateVideo = product.templateVideo?.layout ?: "",
                onAddToCart = CartAddLambda(
                    this@run,
                    product,
                    position
                ),
                onAdded = ProductSelectLambda(
                    this@run,
                    product,
                    title
                )
            )
        }
    }
}
