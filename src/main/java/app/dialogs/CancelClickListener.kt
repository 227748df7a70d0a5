/*
 * Click handler that dismisses the close-rate dialog without any callback.
 */
package app.dialogs

import android.view.View

class CancelClickListener(private val dialog: CloseRateDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
    }
}
