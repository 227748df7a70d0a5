/*
 * The minus sign is put in front of PriceFormatter's output rather than by formatting a negative
 * number.
 */
package pricing

import android.widget.TextView
import app.json.PriceFormatter

/** Shows [discount] as an amount taken off the total; [viewName] names the view for the caller. */
fun TextView.setDiscountValue(viewName: String, discount: Double) {
    text = "-" + PriceFormatter.format(discount)
}
