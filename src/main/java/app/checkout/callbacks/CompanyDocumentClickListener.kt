/*
 * Ignores the clicked view and shows the activity's companyDialog through its
 * supportFragmentManager, under the tag DialogDocumentTypeCompany, by which the fragment manager
 * can find it.
 */
package app.checkout.callbacks

import android.view.View
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity

/** Opens the company document type picker, as PersonDocumentClickListener does for a person. */
class CompanyDocumentClickListener(
    private val activity: PaymentMethodPseActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.companyDialog.showOnce(activity.supportFragmentManager, "DialogDocumentTypeCompany")
    }
}
