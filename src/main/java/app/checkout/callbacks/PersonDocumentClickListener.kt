/*
 * Shows the person document type dialog when clicked, using showOnce with a fixed tag in the PSE
 * payment screen's fragment manager.
 */
package app.checkout.callbacks

import android.view.View
import com.velrevo.presentation.views.activities.checkout.PaymentMethodPseActivity

class PersonDocumentClickListener(
    private val activity: PaymentMethodPseActivity,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        activity.personDialog.showOnce(
            activity.supportFragmentManager,
            "DialogDocumentTypePerson",
        )
    }
}
