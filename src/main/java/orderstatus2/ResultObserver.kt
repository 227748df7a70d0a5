/*
 * Closes the MailSupportAlertDialog when an observed Event arrives carrying non-null content.
 */
package orderstatus2

import androidx.lifecycle.Observer
import app.sheets.MailSupportAlertDialog
import app.util.Event

class ResultObserver<T>(val viewModel: MailSupportAlertDialog) : Observer<T> {
    override fun onChanged(state: T) {
        if ((state as Event<*>).content as Unit? != null) {
            viewModel.dismiss()
        }
    }
}
