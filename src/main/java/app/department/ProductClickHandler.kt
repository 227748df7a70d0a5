/*
 * Rx consumer for a product item click: on each Unit it looks up the product at the stored
 * position and lets onVideoLayout choose, from that product's template video layout, between
 * notifying the adapter's listener with the sponsored flag set and opening the vertical video.
 */
package app.department

import androidx.appcompat.widget.AppCompatTextView
import app.extensions.onVideoLayout
import com.velrevo.presentation.models.toParcelable as toClickAnalyticsVideoData
import app.extensions.toFracturadoLabel
import com.velrevo.R
import io.reactivex.functions.Consumer as d_2

class ProductClickHandler<T>(
    private val adapter: ProductListAdapter,
    private val holder: ProductListAdapter.ProductViewHolder,
    private val position: Int
) : d_2<Unit> {
    override fun accept(value: Unit) {
        // Read at click time, so if the list changed since binding, the product now at this
        // position is used.
        val item = adapter.products[position]

        item.templateVideo?.layout.orEmpty().onVideoLayout(
            sponsoredCallback = {
                ProductListAdapter.notifyListener(adapter, item.id, position, true, item.departmentId, item.shelfId)
            },
            globalCallback = {
                adapter.listener.openVerticalVideo(item.id, item.name, holder.itemView.findViewById<AppCompatTextView>(
                    R.id.txvPrice)!!.toFracturadoLabel(holder.itemView.findViewById<AppCompatTextView>(R.id.txvPumDescription)!!), item.templateVideo?.toClickAnalyticsVideoData(), item.departmentId, item.shelfId)
            }
        )
    }

}
