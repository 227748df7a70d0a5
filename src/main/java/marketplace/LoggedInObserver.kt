/*
 * Switches the marketplace greeting with the observed login flag: true binds the user greeting,
 * false resets it to a generic hello and shows a prompt.
 */
package marketplace

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.velrevo.R
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity

internal class LoggedInObserver constructor(private val activity: MarketplaceActivity) : Observer<Boolean> {
    override fun onChanged(isUserLoggedIn: Boolean) {
        if (isUserLoggedIn) {
            activity.bindUserGreeting()
        } else {
            // If the view is not found, the text step is skipped but showPrompt still runs.
            activity.findViewById<AppCompatTextView>(R.id.txvMarketplaceGreeting)?.text =
                activity.getString(R.string.general_hello)
            activity.showPrompt()
        }
    }
}
