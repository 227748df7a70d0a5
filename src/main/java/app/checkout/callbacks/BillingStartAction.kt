/*
 * Starts loading billing data through the activity's view model, and a BillingDataApplier fills
 * the form with the result.
 */
package app.checkout.callbacks

import com.velrevo.presentation.views.activities.checkout.BillingActivity

class BillingStartAction(private val activity: BillingActivity) : () -> Unit {
    override fun invoke() {
        activity.billingViewModel.fetchBillingData(BillingDataApplier(activity))
    }
}
