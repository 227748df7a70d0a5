/*
 * Opens the activity class carried by a NavigationResult.GoToView from the payment method screen,
 * and ignores every other result and null.
 */
package app.paymentmethod

import android.content.Intent
import androidx.lifecycle.Observer
import app.state.NavigationResult
import com.velrevo.presentation.views.activities.paymentMethod.PaymentMethodActivity

class ActivityStartObserver(val activity: PaymentMethodActivity) :
    Observer<NavigationResult> {

    override fun onChanged(it: NavigationResult?) {
        if (it is NavigationResult.GoToView) {
            activity.startActivity(Intent(activity, it.activity))
        }
    }
}
