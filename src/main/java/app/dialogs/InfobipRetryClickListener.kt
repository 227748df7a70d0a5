/*
 * Click listener that only dismisses the given Infobip error dialog.
 */
package app.dialogs

import android.view.View

class InfobipRetryClickListener(private val dialog: InfobipErrorDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
