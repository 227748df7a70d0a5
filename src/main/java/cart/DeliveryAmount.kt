/*
 * Any amount of zero or less shows the free label; only positive amounts are formatted as a price.
 */
package cart

import android.widget.TextView
import app.json.PriceFormatter
import com.velrevo.R

/** Shows the delivery cost, or the free label when it costs nothing. */
fun TextView.setDeliveryAmount(amount: Double) {
    text = if (amount > 0) PriceFormatter.format(amount) else context.getString(R.string.title_free_product)
}
