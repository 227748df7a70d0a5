/*
 * The texts and actions are set in the constructor, before onCreate reads them; each button
 * dismisses the sheet first and then runs its callback.
 */
package app.sheets

import android.content.Context
import com.velrevo.R

/**
 * Asks what to do with products whose price changed: drop them and go on to the summary, or keep
 * them at the new price.
 */
class UpdateProductsSheet(context: Context) : GeneralSheet(context) {

    var continueToSummary: () -> Unit = {}
    var modifyProducts: () -> Unit = {}

    init {
        title = context.getString(R.string.title_update_products)
        description = context.getString(R.string.description_update_products)
        positiveText = context.getString(R.string.btn_continue_to_summary)
        negativeText = context.getString(R.string.btn_modify_products)
        // Calls continueToSummary through the property at click time, so the caller may assign it
        // after construction; the default does nothing.
        positiveAction = {
            dismiss()
            continueToSummary()
        }
        negativeAction = {
            dismiss()
            modifyProducts()
        }
    }
}
