/*
 * An RxJava consumer that ignores each event's value and invokes the component's onRetryAction,
 * doing nothing when it is null.
 */
package app.ui.listeners

import com.velrevo.presentation.views.components.PaymentStateComponent
import io.reactivex.functions.Consumer as EventConsumer

internal class PaymentActionConsumer<T>(private val component: PaymentStateComponent) : EventConsumer<T> {

    override fun accept(t: T) {
        component.onRetryAction?.invoke()
    }

}
