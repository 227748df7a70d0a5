/*
 * Button listener that posts a one-shot Event on the mail-support alert without dismissing it.
 */
package app.sheets

import android.view.View
import app.util.Event

class UnderstandClickListener(private val dialog: MailSupportAlertDialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.resultEvents.value = Event(Unit)
    }
}
