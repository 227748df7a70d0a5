/*
 * Open sheet that sets only the terms title and the continue-button text; no button actions are
 * assigned here.
 */
package app.dialogs2

import android.content.Context
import app.sheets.GeneralSheet
import com.velrevo.R

open class TermsAndConditionsDialog(context: Context) : GeneralSheet(context) {

    init {
        title = context.getString(R.string.title_terms_and_conditions)
        positiveText = context.getString(R.string.btn_continue)
    }
}
