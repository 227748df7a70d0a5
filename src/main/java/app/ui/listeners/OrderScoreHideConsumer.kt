/*
 * Ignores the emitted value and opens the score screen for the component through
 * OrderScoreComponent.openScoreActivity.
 */
package app.ui.listeners

import com.velrevo.presentation.views.components.OrderScoreComponent
import io.reactivex.functions.Consumer

class OrderScoreHideConsumer<T>(
    private val component: OrderScoreComponent
) : Consumer<T> {
    override fun accept(t: T) {
        OrderScoreComponent.openScoreActivity(component)
    }
}
