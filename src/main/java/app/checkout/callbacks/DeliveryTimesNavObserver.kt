/*
 * Turns navigation results on the delivery times screen into activity launches, alert dialogs or
 * loader changes. Null and unlisted results are ignored.
 */
package app.checkout.callbacks

import android.content.Intent
import androidx.lifecycle.Observer
import app.state.NavigationResult
import app.ui.widgets.showAlertMessage
import com.velrevo.presentation.views.activities.checkout.DeliveryTimesActivity
import loading.LoadingHelper

/**
 * Maneja la navegación y los errores de [NavigationResult] en DeliveryTimesActivity.
 */
class DeliveryTimesNavObserver(
    private val activity: DeliveryTimesActivity
) : Observer<NavigationResult> {
    override fun onChanged(result: NavigationResult?) {
        when (result) {
            is NavigationResult.GoToView -> {
                // Navigation uses dismiss, while the error branches below use hide.
                LoadingHelper.dismiss(activity)
                val intent = Intent(activity, result.activity)
                activity.startActivity(intent)
            }
            is NavigationResult.ErrorMessage -> { LoadingHelper.hide(activity); activity.showAlertMessage(message = result.message) }
            is NavigationResult.ErrorResource -> { LoadingHelper.hide(activity); activity.showAlertMessage(messageRes = result.resource) }
            is NavigationResult.Finished -> LoadingHelper.show(activity)
            else -> Unit
        }
    }

}
