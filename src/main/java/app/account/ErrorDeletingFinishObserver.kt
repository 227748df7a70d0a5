/*
 * Closes DeleteAccountActivity once the error sheet's event arrives with content.
 */
package app.account

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.presentation.views.activities.myAccount.DeleteAccountActivity

class ErrorDeletingFinishObserver(private val activity: DeleteAccountActivity) : Observer<Event<Unit>> {
    override fun onChanged(event: Event<Unit>) {
        // When peekContent returns null, the screen stays open.
        if (event.peekContent() != null) {
            activity.finish()
        }
    }
}
