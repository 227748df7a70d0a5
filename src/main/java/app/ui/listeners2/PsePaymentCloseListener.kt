/*
 * On click, sets result code 202 on PortalPaymentPseActivity, then finishes it, returning that
 * code to the caller.
 */
package app.ui.listeners2

import android.view.View
import com.velrevo.presentation.views.activities.PortalPaymentPseActivity

class PsePaymentCloseListener(
    private val activity: PortalPaymentPseActivity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.setResult(202)
        activity.finish()
    }
}
