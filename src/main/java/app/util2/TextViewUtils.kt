package app.util2

import android.widget.TextView
import app.json.PriceFormatter
import com.velrevo.R

object TextViewUtils {
    /** The order's delivery cost, or the free label when there is none to pay. */
    fun TextView.setDeliveryCost(cost: Double) {
        text = if (cost <= 0.0) context.getString(R.string.title_free_product) else PriceFormatter.format(cost)
    }
}
