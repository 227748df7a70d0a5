/*
 * Syncs a product with its row's checkbox after a click and notifies the product adapter.
 */
package adapters

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import com.velrevo.R
import com.velrevo.presentation.models.orderScore.BadRatingProductsList
import io.reactivex.functions.Consumer as d_2

class ProductCheckConsumer(private val itemView: View,
                           private val holder: BadRatingProductAdapter.BadRatingViewHolder,
                           private val product: BadRatingProductsList
    ) : d_2<Unit> {
    override fun accept(p0: Unit) {
        // Reads the box state after the click, so the product matches what the user sees.
        product.isChecked = itemView.findViewById<AppCompatCheckBox>(R.id.cbProductRateCheck)!!.isChecked
        if (!itemView.findViewById<AppCompatCheckBox>(R.id.cbProductRateCheck)!!.isChecked) {
            // Unchecking drops any problem chosen for the product and rebinds that row.
            product.availableProblem = ""
            holder.adapter.notifyItemChanged(holder.adapterPosition)
        }
        holder.adapter.liveProducts.value = product
        holder.adapter.onSubmitClick.invoke()
    }
}
