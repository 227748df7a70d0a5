/*
 * Closed-store sheet built on the shared full-buttons sheet: it fills the title, the description
 * and a single contained button, whose action only dismisses the sheet.
 */
package app.sheets

import android.content.Context
import com.velrevo.R

class ClosedStoreDialog(context: Context) : GeneralFullButtonsSheet(context) {

    init {
        title = context.getString(R.string.title_closed_store)
        description = context.getString(R.string.description_closed_shop)
        containedText = context.getString(R.string.btn_understand)
        containedAction = { this.dismiss() }
    }
}
