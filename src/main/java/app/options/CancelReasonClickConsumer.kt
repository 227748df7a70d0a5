/*
 * Click handler that ignores the emitted value and publishes the fixed reason it was built with,
 * wrapped in a new Event.
 */
package app.options

import androidx.lifecycle.MutableLiveData
import app.util.Event
import com.velrevo.domain.models.helpcenter.CancelReason
import io.reactivex.functions.Consumer as d_2

class CancelReasonClickConsumer<T>(
    private val selectedReason: MutableLiveData<Event<CancelReason>>,
    private val reason: CancelReason
) : d_2<T> {
    override fun accept(t: T) {
        selectedReason.value = Event(reason)
    }
}
