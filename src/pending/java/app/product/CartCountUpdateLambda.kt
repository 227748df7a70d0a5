/*
 * Callback run after a product's cart count goes down: it records a one-unit removal with the
 * adapter's tracker, writes the count into the row's views directly, and then asks the adapter to
 * rebind the row.
 */
package app.product

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.util.gone
import app.ui.util.visible
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel

class CartCountUpdateLambda(private val adapter: SponsoredProductAdapter, private val product: ProductModel, private val itemView: View, private val position: Int) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        adapter.navigationDispatcher.trackProductRemoved(product, 1)
        // A count of 0 or less shows the zero string and swaps the add/remove controls for the add
        // button.
        if (product.cartQuantity > 0) {
            itemView.findViewById<AppCompatTextView>(R.id.txvCountProducts).text = product.cartQuantity.toString()
        } else {
            itemView.findViewById<AppCompatTextView>(R.id.txvCountProducts).text = itemView.context.getString(R.string.general_zero)
            itemView.findViewById<ConstraintLayout>(R.id.lnlAddOrRemoveProduct).gone()
            itemView.findViewById<AppCompatButton>(R.id.btnAddProduct).visible()
        }
        adapter.notifyItemChanged(position)
    }
}
