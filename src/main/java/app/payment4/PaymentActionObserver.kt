/*
 * Maps each ResultState to one screen step: Loading shows the loading overlay, Success asks the
 * payment view model for a change token for the current order id, and Error shows the activity's
 * load-error view.
 */
package app.payment4

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import loading.LoadingHelper
import app.state3.ResultState

class PaymentActionObserver(private val activity: ChangePaymentMethodActivity) :
    Observer<ResultState> {
    override fun onChanged(value: ResultState) {
        when (value) {
            is ResultState.Loading -> LoadingHelper.showLoading(activity)
            is ResultState.Success -> activity.paymentMethodsViewModel.fetchChangeToken(activity.getOrderId())
            is ResultState.Error -> activity.showLoadError()
        }
    }
}
