/*
 * Forwards the untyped LiveData from getCartCapacityLiveData to the StatusReset event's callback.
 */
package app.cart4

import androidx.lifecycle.LiveData
import app.events.ProductEvents.ProductEvent

class LiveDataCallback(
    private val event: ProductEvent.StatusReset
) : Function1<LiveData<*>, Unit> {
    override fun invoke(liveData: LiveData<*>) {
        event.callback(liveData)
    }
}
