/*
 * Maps each DeliveryTimesResult sent to ConfirmOrderActivity into loading changes, messages,
 * navigation or a new request for the cart totals. Loading shows the indicator, and most other
 * results hide it before they act. Success and null change nothing.
 */
package app.checkout.callbacks

import android.widget.Toast
import androidx.lifecycle.Observer
import app.state.DeliveryTimesResult
import com.velrevo.R
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import loading.LoadingHelper
import messages.showMessage

class ConfirmOrderStateObserver3<T>(val activity: ConfirmOrderActivity) :
    Observer<T> {

    override fun onChanged(value: T) {
        val result = value as DeliveryTimesResult?

        when (result) {
            is DeliveryTimesResult.Cancelled -> {
                LoadingHelper.hideLoading(activity)
                activity.showFragmentDialog()
            }

            is DeliveryTimesResult.Empty -> {
                // Here the loading is hidden through hideLoadingKeepState. finishAffinity, which
                // closes this activity and those below it in the task with the same affinity, runs
                // only when the PSE view model has an empty user id.
                LoadingHelper.hideLoadingKeepState(activity)
                if (activity.pseViewModel.userId.isEmpty()) {
                    activity.finishAffinity()
                }
            }

            is DeliveryTimesResult.ErrorMessage -> {
                LoadingHelper.hideLoading(activity)
                activity.showMessage(result.message)
                activity.finish()
            }

            is DeliveryTimesResult.ErrorProductsChange -> {
                // No loading is hidden here; the totals refresh runs with false.
                activity.refreshCartTotals(false)
            }

            is DeliveryTimesResult.ErrorProductsNotValid -> {
                LoadingHelper.hideLoading(activity)
                activity.showProductsBottomSheet(
                    result.productsNotValid.map { it.toInt() },
                    result.description
                )
            }

            is DeliveryTimesResult.ErrorResource -> {
                LoadingHelper.hideLoading(activity)
                activity.showMessage(activity.getString(result.resource))
                activity.finish()
            }

            is DeliveryTimesResult.Hidden -> {
                LoadingHelper.hideLoading(activity)
                // The long toast is shown before onBackPressed, and a toast stays visible after
                // its activity closes.
                Toast.makeText(
                    activity,
                    activity.getString(R.string.error_delivery_times_empty),
                    Toast.LENGTH_LONG
                ).show()
                activity.onBackPressed()
            }

            // The description is updated first, then the totals are refreshed with the activity's
            // savingsUpdated flag.
            DeliveryTimesResult.Idle -> {
                activity.updateDeliveryTimeDescription()
                activity.refreshCartTotals(activity.savingsUpdated)
            }

            DeliveryTimesResult.Loading -> LoadingHelper.showLoading(activity)

            is DeliveryTimesResult.Success -> {}
            null -> {}
        }
    }
}
