/*
 * Maps each store state onto the personal data screen. Empty shows the overlay, and Unavailable
 * hides it and refreshes the views. Code or Message hides it and shows an alert from a string
 * resource or from plain text.
 */
package listeners

import androidx.lifecycle.Observer
import app.ui.widgets.showAlertMessage
import app.util.Event
import com.velrevo.presentation.views.fragments.myAccount.UserPersonalDataFragment
import loading.LoadingHelper
import uistate.StoreState

/** The phone update: loading while it runs, the refreshed data once saved, else the error. */
class UserPersonalDataStateObserver(private val fragment: UserPersonalDataFragment) : Observer<Event<StoreState>> {
    override fun onChanged(event: Event<StoreState>?) {
        // A null event, or one already handled, returns at once. A redelivery to a new observer
        // therefore does not repeat the alert or the refresh.
        when (val state = event?.getContentIfNotHandled() ?: return) {
            is StoreState.Empty -> LoadingHelper.showLoading(fragment)
            is StoreState.Unavailable -> {
                LoadingHelper.hideLoading(fragment)
                fragment.updateUserDataViews()
            }
            is StoreState.Code -> {
                LoadingHelper.hideLoading(fragment)
                fragment.activity?.showAlertMessage(messageRes = state.code)
            }
            is StoreState.Message -> {
                LoadingHelper.hideLoading(fragment)
                fragment.activity?.showAlertMessage(message = state.message)
            }
        }
    }
}
