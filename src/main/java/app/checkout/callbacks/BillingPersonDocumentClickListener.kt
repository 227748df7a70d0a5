/*
 * Opens the person document-type picker when its text field is tapped. BillingSetupLambda attaches
 * this listener only when there is more than one person document type to choose from.
 */
package app.checkout.callbacks

import android.view.View
import com.velrevo.presentation.views.activities.checkout.BillingActivity
import io.embrace.android.embracesdk.ViewSwazzledHooks

class BillingPersonDocumentClickListener(val billingActivity: BillingActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ViewSwazzledHooks.OnClickListener._preOnClick(this, view)
        val companyDialog = billingActivity.personDocumentTypeDialog
        val supportFragmentManager = billingActivity.supportFragmentManager
        companyDialog.showOnce(supportFragmentManager, "DialogDocumentTypePerson")
    }
}
