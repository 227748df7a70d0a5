/*
 * Configures a shared sheet to confirm adding products; its negative button only closes it, and
 * each showAddProductDialog call refills title, description and positive action before showing.
 */
package app.dialogs2

import android.content.Context
import app.json.PriceFormatter
import app.sheets.GeneralSheet
import app.text.StringResources
import com.velrevo.R

class AddProductDialog(context: Context) : GeneralSheet(context) {

    init {
        negativeAction = { dismiss() }
    }

    fun showAddProductDialog(quantity: Int, price: Double, positiveListener: () -> Unit) {
        // Quantity is passed twice: once to pick the plural form, once as the format argument.
        title = context.resources.getQuantityString(
            R.plurals.title_modal_add_product,
            quantity,
            quantity
        )
        description = StringResources.getFormatted(
            context,
            R.string.description_modal_add_product,
            PriceFormatter.format(price)
        )
        positiveAction = {
            dismiss()
            positiveListener()
        }
        show()
    }
}
