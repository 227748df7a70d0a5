package app.ui.listeners

import com.velrevo.presentation.views.components.PaymentStateComponent
import io.reactivex.functions.Consumer as EventConsumer
import app.json.openChat

/**
 * Every event opens the support chat filled with the current user's name, phone and email, whatever
 * the event carries.
 */
internal class PaymentDialogConsumer<T>(private val component: PaymentStateComponent) : EventConsumer<T> {

    override fun accept(t: T) {
        component.context.openChat(
                component.userViewModel.getFullName(),
                component.userViewModel.getPhone(),
                component.userViewModel.getEmail())
    }

}
