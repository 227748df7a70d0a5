/*
 * RxJava consumer that asks the next available slot component to publish its delivery state
 * whenever any item arrives.
 */
package app.ui.listeners

import com.velrevo.presentation.views.components.NextAvailableSlotComponent
import io.reactivex.functions.Consumer as Consumer2

class NextAvailableSlotConsumer<T>(val component: NextAvailableSlotComponent) : Consumer2<T> {

    override fun accept(p1: T) {
        // The item value is ignored, so every emission triggers a publish.
        component.publishNextDeliveryState()
    }
}
