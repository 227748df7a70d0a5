/*
 * Yes handler: runs the dialog's confirm callback, then dismisses the dialog.
 */
package app.dialogs

import android.view.View

class ConfirmClickListener(private val dialog: CloseRateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.onConfirmCloseListener()
        dialog.dismiss()
    }
}
