package app.ui.listeners

import com.velrevo.presentation.views.components.PaymentStateComponent
import reactive.EventConsumer
import utils.PaymentHelp

/**
 * Every event opens payment help filled with the current user's name, email and phone, whatever
 * the event carries.
 */
internal class PaymentDialogConsumer<T>(private val component: PaymentStateComponent) : EventConsumer<T> {

    override fun accept(t: T) {
        PaymentHelp.open(component.context,
                component.userViewModel.userName(),
                component.userViewModel.userEmail(),
                component.userViewModel.userPhone())
    }

}
