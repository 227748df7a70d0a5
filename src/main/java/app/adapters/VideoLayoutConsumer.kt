/*
 * On each event, looks up the holder's current product. It hands the product's video layout string
 * to onVideoLayout, together with a department action and a click action built from that product
 * and this consumer.
 */
package app.adapters

import androidx.recyclerview.widget.RecyclerView
import app.extensions.onVideoLayout
import io.reactivex.functions.Consumer

class VideoLayoutConsumer<T>(val holder: ProductListAdapter.ProductViewHolder) : Consumer<T> {

    override fun accept(t: T) {
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
        val detail = holder.adapter.items[holder.bindingAdapterPosition]
        // Uses an empty string when the product has no video template or the template has no
        // layout.
        val layout = detail.templateVideo?.layout ?: ""

        layout.onVideoLayout(ProductDepartmentAction(detail, this), ProductClickAction(detail, this))
    }
}
