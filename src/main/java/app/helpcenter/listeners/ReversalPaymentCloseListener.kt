/*
 * Finishes the reversal payment activity on each click of the attached view.
 */
package app.helpcenter.listeners

import android.view.View
import com.velrevo.presentation.views.activities.helpcenter.ReversalPaymentActivity

class ReversalPaymentCloseListener(private val activity: ReversalPaymentActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}
