/*
 * Callback that UiStateObserver hands to the prize dialog. When invoked, it shows the success
 * container of the updated-order layout and starts its Lottie animation. These are the same two
 * steps UiStateObserver runs directly when no prize dialog is shown.
 */
package app.payment4

import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import bindings.ActivityPaymentMethodCheckoutBinding as c_2
import com.velrevo.domain.models.changePaymentMethod.ChangePaymentMethodResponse
import com.velrevo.presentation.views.activities.changePaymentMethod.ChangePaymentMethodActivity
import app.helpcenter.state.EditPaymentMethodState
import bindings.LayoutUpdatedOrderBinding
import views.ViewVisibility

class ShowSuccessAnimationAction(
    prize: ChangePaymentMethodResponse.CampaignPrize,
    private val binding: c_2,
    activity: ChangePaymentMethodActivity,
    state: EditPaymentMethodState.EditPaymentMethodSuccess
) : Function0<Unit> {
    override fun invoke() {
        // The casts expect the binding to expose these generated view types; any other type throws
        // ClassCastException here.
        val updatedOrder = binding.layoutUpdatedOrder as LayoutUpdatedOrderBinding
        ViewVisibility.show(updatedOrder.cnlContainerSuccessUpdateOrder as ConstraintLayout)
        (updatedOrder.animationSuccessChange as LottieAnimationView).playAnimation()
    }
}
