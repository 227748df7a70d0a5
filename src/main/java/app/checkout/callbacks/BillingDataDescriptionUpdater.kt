/*
 * Fills the billing row of the order confirmation screen with the business name and identity
 * number. A null BillingData leaves the row as it was.
 */
package app.checkout.callbacks

import com.velrevo.R
import com.velrevo.data.models.billing.BillingData
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import com.velrevo.presentation.views.customViews.ConfirmOrderItem

class BillingDataDescriptionUpdater(val confirmOrderActivity: ConfirmOrderActivity) : (BillingData?) -> Unit {
    override fun invoke(billingData: BillingData?) {
        if (billingData != null) {
            // The view must exist in the activity's layout, because the !! turns a missing view
            // into a NullPointerException.
            confirmOrderActivity.findViewById<ConfirmOrderItem>(R.id.confirmOrderItemBilling)!!.setDescription(confirmOrderActivity.getString(R.string.general_billing_data, billingData.businessName, billingData.businessIdentityNumber))
        }
    }
}
