/*
 * Turns navigation results from the billing flow into loading and screen changes. Finished shows
 * the loader. GoToView completes the loader, then starts the activity class carried in the result.
 * Both error kinds hide the loader and show an alert, either from a plain message or from a string
 * resource. Null and any other result are ignored.
 */
package app.checkout.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import loading.LoadingHelper
import app.state.NavigationResult
import app.ui.widgets.showAlertMessage
import com.velrevo.presentation.views.activities.checkout.BillingActivity
import java.util.Objects

class BillingStateObserver(val billingActivity: BillingActivity) : Observer<NavigationResult?> {
    override fun onChanged(result: NavigationResult?) {
        if (result is NavigationResult.Finished) {
            LoadingHelper.showLoading(billingActivity)
        } else if (result is NavigationResult.GoToView) {
            LoadingHelper.completeLoading(billingActivity)
            billingActivity.startActivity(Intent(billingActivity, result.activity))
        } else if (result is NavigationResult.ErrorMessage) {
            LoadingHelper.hideLoading(billingActivity)
            Objects.requireNonNull(result)
            billingActivity.showAlertMessage(message = result.message)
        } else if (result is NavigationResult.ErrorResource) {
            LoadingHelper.hideLoading(billingActivity)
            Objects.requireNonNull(result)
            billingActivity.showAlertMessage(messageRes = result.resource)
        }
    }
}
