/*
 * Click callback that passes a banner's id, name, video template, department and shelf to the
 * banner adapter's listener. The body text is built from the row's price label and unit-price
 * label, joined by a space.
 */
package app.adapters

import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R
import com.velrevo.presentation.models.banners.ProductBanner

class BannerClickLambda(
    private val holder: ProductBannerAdapter.ProductViewHolder,
    private val banner: ProductBanner,
) : () -> Unit {

    override fun invoke() {
        val template = banner.templateVideo
        // If either label view is absent, the safe call yields null and the template writes the
        // text "null" in its place.
        holder.adapter.listener.onVideoClick(
            banner.id,
            banner.name,
            "${holder.itemView.findViewById<AppCompatTextView>(R.id.txvPrice)?.text} " +
                "${holder.itemView.findViewById<AppCompatTextView>(R.id.txvPumDescription)?.text}",
            template,
            banner.departmentId,
            banner.shelfId
        )
    }
}
