/*
 * Sheet preset with the accept string as positiveText and a negativeAction that dismisses it.
 */
package ui.dialog

import android.content.Context
import app.sheets.GeneralSheet
import com.velrevo.R

class AcceptDialog(context: Context) : GeneralSheet(context) {
    init {
        positiveText = context.getString(R.string.btn_accept)
        negativeAction = { dismiss() }
    }
}
