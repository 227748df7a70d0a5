/*
 * Only the end event is handled, and AnimatorListenerAdapter leaves the other callbacks empty.
 * Android also calls onAnimationEnd after a cancel, so a cancelled animation still loads the user.
 */
package app.checkout.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity

/**
 * The placed order's success animation has played: the user is loaded again, which finishes the
 * checkout (ConfirmOrderViewModel.dataFinishCheckout, then the order's prizes are validated).
 */
class SuccessAnimationListener(private val activity: ConfirmOrderActivity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.confirmOrderViewModel.loadUser()
    }
}
