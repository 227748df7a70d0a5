/*
 * Handles any AppEvent, whatever its type, by asking the store change view model held in
 * storeChangeViewModelLazy to changeStore.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.ProductDetailActivity
import app.events.AppEvents.Event as AppEvent
import io.reactivex.functions.Consumer

class ProductDetailEventConsumer(
    private val activity: ProductDetailActivity
) : Consumer<AppEvent> {
    override fun accept(event: AppEvent) {
        activity.storeChangeViewModelLazy.value.changeStore()
    }
}
