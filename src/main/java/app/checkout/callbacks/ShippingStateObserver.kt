/*
 * Reacts to navigation results for the shipping screen. Each case first updates the loading state
 * through LoadingHelper. Then it either stops there, opens the target activity, or shows an alert
 * built from a message or from a string resource.
 */
package app.checkout.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import loading.LoadingHelper
import app.state.NavigationResult
import app.ui.widgets.showAlertMessage
import com.velrevo.presentation.views.activities.checkout.ShippingDataActivity

class ShippingStateObserver(
    private val activity: ShippingDataActivity
) : Observer<NavigationResult> {
    override fun onChanged(result: NavigationResult) {
        when (result) {
            is NavigationResult.Finished -> {
                LoadingHelper.onFinished(activity)
            }
            is NavigationResult.GoToView -> {
                LoadingHelper.onNavigate(activity)
                // The target class comes from the result. The shipping screen is not finished, so
                // it stays on the back stack.
                activity.startActivity(Intent(activity, result.activity))
            }
            is NavigationResult.ErrorMessage -> {
                LoadingHelper.onError(activity)
                // The error alert shows the result's message, without a title.
                (activity as ShippingDataActivity).showAlertMessage(null, null, result.message)
            }
            is NavigationResult.ErrorResource -> {
                // Error results pass through the same LoadingHelper error step before the alert,
                // whichever form the message takes.
                LoadingHelper.onError(activity)
                // The message is the result's string resource.
                (activity as ShippingDataActivity).showAlertMessage(null, result.resource)
            }
        }
    }
}
