/*
 * Wraps a sheet's dismissal as a no-argument function for use as a callback.
 */
package storehome

import app.sheets.GeneralFullButtonsSheet

class DismissDialogFunction(val dialog: GeneralFullButtonsSheet) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
