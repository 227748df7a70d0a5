/*
 * Fills a full-button sheet once at construction: a fixed title, a description with totalToBuy
 * formatted as a price, and one contained button that only closes the sheet.
 */
package app.dialogs2

import android.content.Context
import app.json.PriceFormatter
import app.sheets.GeneralFullButtonsSheet
import app.text.StringResources
import com.velrevo.R

class MinimumOrderDialog(context: Context, totalToBuy: Double) : GeneralFullButtonsSheet(context) {

    init {
        title = context.getString(R.string.title_can_not_delete_this_product)
        description = StringResources.getFormatted(
            context,
            R.string.description_minimum_order,
            PriceFormatter.format(totalToBuy)
        )
        containedText = context.getString(R.string.btn_understand)
        containedAction = { dismiss() }
    }
}
