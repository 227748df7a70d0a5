/*
 * When run, fills the savings label with the product's discount percentage, cut to an Int (12.7
 * shows as 12), and the formatted total; a null discountPercentage leaves the view untouched.
 */
package adapters

import android.widget.TextView
import androidx.core.view.isVisible
import com.velrevo.R
import com.velrevo.presentation.models.ProductModel
import binding.bindText
import app.json.PriceFormatter
import views.show

/**
 * Runnable that shows the discount percentage and the savings of a product
 */
class DiscountSavingsRunnable(
    private val product: ProductModel,
    private val savingView: TextView,
    private val total: Double
) :
    Runnable {
    override fun run() {
        product.discountPercentage?.toDouble()?.also {
            savingView.show()
            // This overrides show(), so a discount of 0 or less hides the label, though its text
            // is still set below.
            savingView.isVisible = it > 0
            val savingsValue = savingView.context.getString(
                R.string.general_discount_value_and_save,
                it.toInt(),
                PriceFormatter.format(total)
            )
            savingView.bindText(savingsValue)
        }
    }
}
