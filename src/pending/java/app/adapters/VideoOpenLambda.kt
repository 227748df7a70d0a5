package app.adapters

import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R.id as ViewIds
import com.velrevo.presentation.models.ProductSearch
import com.velrevo.presentation.views.activities.VerticalVideoActivity
import extensions.getPriceText
import extensions.toPresentationModel

/**
 * Opens VerticalVideoActivity for the captured search product with its id, name, department and
 * shelf. The price text is built from the row's current price and unit-description views, and the
 * template video is converted to its presentation model, or is null when the product has none.
 */
internal class VideoOpenLambda(
    private val holder: ProductSearchAdapter.ProductViewHolder,
    private val p: ProductSearch
) : () -> Unit {
    override fun invoke() {
        VerticalVideoActivity.start(
            holder.itemView.context,
            p.id,
            p.name,
            getPriceText(
                holder.itemView.findViewById<AppCompatTextView>(ViewIds.txvPrice),
                holder.itemView.findViewById<AppCompatTextView>(ViewIds.txvPumDescription)
            ),
            p.templateVideo?.toPresentationModel(),
            p.departmentId,
            p.shelfId
        )
    }
}
