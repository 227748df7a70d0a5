/*
 * Built by VideoLayoutConsumer and passed to onVideoLayout as the click action. When invoked, it
 * sends the product id, the name, the row's price and unit-description texts joined by a space,
 * the video template and the department and shelf ids to the adapter listener.
 */
package app.adapters

import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R
import com.velrevo.domain.models.ProductDetail

class ProductClickAction (
        val detail: ProductDetail,
        val parentConsumer: VideoLayoutConsumer<*>
) : () -> Unit {
    override fun invoke() {
        // Throws NullPointerException if either text view is missing from the row, or if the
        // detail has no department id or no shelf id.
        parentConsumer.holder.adapter.listener.onBannerSelected(detail.id, detail.name,
                "${parentConsumer.holder.itemView.findViewById<AppCompatTextView>(R.id.txvPrice)!!.text} " +
                        "${parentConsumer.holder.itemView.findViewById<AppCompatTextView>(R.id.txvPumDescription)!!.text}",
                detail.templateVideo,
                detail.departmentId!!.toLong(), detail.shelfId!!.toLong())
    }
}
