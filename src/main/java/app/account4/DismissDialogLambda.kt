/*
 * Dismisses the given sheet when invoked, used as its button action.
 */
package app.account4

import app.sheets.GeneralFullButtonsSheet

class DismissDialogLambda(private val fragment: GeneralFullButtonsSheet) : Function0<Unit> {

    override fun invoke() {
        fragment.dismiss()
    }
}
