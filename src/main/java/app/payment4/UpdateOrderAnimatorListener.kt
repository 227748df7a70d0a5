/*
 * Animator listener that acts only when the animation ends. If a payment method is selected, it
 * records the change with the order id, the order status from the intent extras and a routing
 * value, and then always closes the activity.
 */
package app.payment4

import android.animation.Animator
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity

class UpdateOrderAnimatorListener(private val activity: ChangePaymentMethodActivity) :
    Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {
        activity.selectedPaymentMethod?.let {
            // Online methods are reported as the fixed label "Tarjeta de crédito", while any other
            // method, such as a pay-at-home one, reports its own id.
            val eventRouting: String = if (it.paymentLocation == "Pago en línea") {
                "Tarjeta de crédito"
            } else {
                it.id
            }
            activity.preferences.trackChangePaymentMethod(
                activity.getOrderId().toString(),
                activity.intent.extras?.getString("extraOrderStatus") ?: "",
                eventRouting
            )
        }
        activity.finish()
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
