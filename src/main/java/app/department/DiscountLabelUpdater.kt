/*
 * Runnable that fills a discount label from the product's discount percentage and a given price,
 * and hides the label when the percentage is not positive.
 */
package app.department

import android.view.View
import android.widget.TextView
import app.json.PriceFormatter
import views.ViewVisibility
import app.checkout.callbacks.TextViewUtils
import com.velrevo.R
import com.velrevo.domain.models.department.Product

class DiscountLabelUpdater(
    private val adapter: ProductListAdapter,
    private val product: Product,
    private val view: TextView,
    private val price: Double
) : Runnable {
    override fun run() {
        // A null discountPercentage leaves the view untouched.
        product.discountPercentage?.toDouble()?.let { percentage ->
            ViewVisibility.show(view)
            view.visibility = if (percentage > 0) View.VISIBLE else View.GONE
            // Example: a percentage of 12.7 shows as 12, since toInt truncates.
            TextViewUtils.setTextWithFont(view, adapter.context.getString(
                R.string.general_discount_value_and_save,
                percentage.toInt(),
                PriceFormatter.format(price)
            ))
        }
    }
}
