/*
 * Shows the billing activity's company document type dialog through its fragment manager, under
 * the tag DialogDocumentTypeCompany, whenever the view is clicked.
 */
package app.checkout.callbacks

import android.view.View
import com.velrevo.presentation.views.activities.checkout.BillingActivity

class BillingDocumentTypeClickListener(val activity: BillingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.companyDocumentTypeDialog.showOnce(activity.supportFragmentManager, "DialogDocumentTypeCompany")
    }
}
