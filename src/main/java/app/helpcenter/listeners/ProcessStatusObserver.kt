/*
 * Dismisses the mail support alert dialog when an event with non-null content arrives. Events with
 * null content are ignored.
 */
package app.helpcenter.listeners

import androidx.lifecycle.Observer
import app.sheets.MailSupportAlertDialog
import app.util.Event

class ProcessStatusObserver(private val presenter: MailSupportAlertDialog) : Observer<Event<Unit>> {
    override fun onChanged(updateProcessStatusEvent: Event<Unit>) {
        updateProcessStatusEvent.content?.let {
            presenter.dismiss()
        }
    }
}
