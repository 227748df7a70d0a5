/*
 * Sets the discard-changes sheet's title and both button texts; the positive button's action only
 * closes the sheet.
 */
package app.dialogs2

import android.content.Context
import app.sheets.GeneralSheet
import com.velrevo.R

class DiscardChangesDialog(context: Context) : GeneralSheet(context) {

    init {
        title = context.getString(R.string.title_discard_changes)
        positiveText = context.getString(R.string.warning_action_modified)
        negativeText = context.getString(R.string.btn_discard)
        positiveAction = { dismiss() }
    }
}
