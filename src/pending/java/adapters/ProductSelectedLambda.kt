/*
 * Sends the bound product to the listener's onVideoSelected with the row's txvPrice and
 * txvPumDescription text joined by joinText. A missing name becomes an empty string, and missing
 * department or shelf ids become 0. Nothing happens when the adapter has no listener.
 */
package adapters

import androidx.appcompat.widget.AppCompatTextView
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import extensions.joinText

class ProductSelectedLambda(private val holder: ProductAdapter.ProductViewHolder, private val product: ProductModel) :
    () -> Unit {
    override fun invoke() {
        holder.adapter.listener?.onVideoSelected(
            product.id, product.name ?: "", joinText(
                holder.itemView.findViewById<AppCompatTextView>(R.id.txvPrice),
                holder.itemView.findViewById<AppCompatTextView>(R.id.txvPumDescription)
            ), product.templateVideo, product.departmentId ?: 0,
            product.shelfId ?: 0
        )
    }
}
