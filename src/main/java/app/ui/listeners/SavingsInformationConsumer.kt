/*
 * An RxJava consumer that ignores each event's value and calls refresh on the savings information
 * component.
 */
package app.ui.listeners

import com.velrevo.presentation.views.components.SavingsInformationComponent
import io.reactivex.functions.Consumer as EventConsumer

internal class SavingsInformationConsumer<T>(private val component: SavingsInformationComponent) : EventConsumer<T> {

    override fun accept(t: T) {
        component.refresh()
    }

}
