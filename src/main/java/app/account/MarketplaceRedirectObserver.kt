/*
 * Sends the user to the marketplace after the account-deleted sheet reports its event.
 */
package app.account

import androidx.lifecycle.Observer
import app.util.Event
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import com.velrevo.presentation.views.activities.myAccount.DeleteAccountActivity

class MarketplaceRedirectObserver(private val activity: DeleteAccountActivity) : Observer<Event<Unit>> {
    override fun onChanged(event: Event<Unit>) {
        if (event.peekContent() != null) {
            // The marketplace is started with newTask set to true; this observer does not finish
            // the deleting activity itself.
            MarketplaceActivity.Launcher.start(context = activity, newTask = true)
        }
    }
}
