/*
 * Sheet with a fixed new-price title whose negative button only closes it.
 */
package app.dialogs2

import android.content.Context
import app.sheets.GeneralSheet
import com.velrevo.R

class NewPriceDialog(context: Context) : GeneralSheet(context) {

    init {
        title = context.getString(R.string.title_new_price)
        negativeAction = { dismiss() }
    }
}
