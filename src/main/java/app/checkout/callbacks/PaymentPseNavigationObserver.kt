/*
 * Maps each NavigationResult from the PSE payment flow to loading and navigation on its activity.
 * Finished shows the loading indicator. GoToView dismisses it and starts the activity class
 * carried by the result. Both error kinds hide the indicator and show an alert, from literal text
 * or from a string resource.
 */
package app.checkout.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import app.state.NavigationResult
import loading.LoadingHelper
import app.ui.widgets.showAlertMessage
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity

class PaymentPseNavigationObserver(
    private val activity: PaymentMethodPseActivity
) : Observer<NavigationResult> {
    override fun onChanged(value: NavigationResult) {
        when (value) {
            is NavigationResult.Finished -> {
                LoadingHelper.showLoading(activity)
            }

            is NavigationResult.GoToView -> {
                // Uses dismissLoading here, while the error branches use hideLoading.
                LoadingHelper.dismissLoading(activity)
                activity.startActivity(Intent(activity, value.activity))
            }

            is NavigationResult.ErrorMessage -> {
                LoadingHelper.hideLoading(activity)
                activity.showAlertMessage(message = value.message)
            }

            is NavigationResult.ErrorResource -> {
                LoadingHelper.hideLoading(activity)
                activity.showAlertMessage(messageRes = value.resource)
            }
        }
    }
}
