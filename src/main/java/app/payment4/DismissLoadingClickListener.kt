/*
 * Click listener that ignores the tapped view and calls the activity's updatePaymentMethod with
 * false on every click.
 */
package app.payment4

import android.view.View
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity

class DismissLoadingClickListener(private val activity: ChangePaymentMethodActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        activity.updatePaymentMethod(false)
    }
}
