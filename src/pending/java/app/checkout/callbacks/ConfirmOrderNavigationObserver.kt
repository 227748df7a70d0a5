/*
 * Turns navigation results on the confirm-order screen into loading-message changes and screen
 * launches. Finished shows the loading message. GoToView dismisses it and starts the given
 * activity. Both error kinds hide it and show an alert, built either from text or from a string
 * resource.
 */
package app.checkout.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import app.app.dismissLoadingMessage
import app.app.hideLoadingMessage
import app.app.showLoadingMessage
import app.state.NavigationResult
import app.ui.widgets.showAlertMessage
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

class ConfirmOrderNavigationObserver(val activity: ConfirmOrderActivity) : Observer<NavigationResult> {
    override fun onChanged(navigation: NavigationResult) {
        when (navigation) {
            is NavigationResult.Finished -> activity.showLoadingMessage()
            is NavigationResult.GoToView -> {
                activity.dismissLoadingMessage()
                // navigation.activity is the explicit target class of the Intent, and no extras
                // are added.
                activity.startActivity(Intent(activity, navigation.activity))
            }
            is NavigationResult.ErrorMessage -> {
                activity.hideLoadingMessage()
                activity.showAlertMessage(message = navigation.message)
            }
            is NavigationResult.ErrorResource -> {
                activity.hideLoadingMessage()
                activity.showAlertMessage(messageResource = navigation.message)
            }
        }
    }
}
