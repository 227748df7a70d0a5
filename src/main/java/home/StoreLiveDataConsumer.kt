/*
 * Ignores each emitted value and posts its fixed store, as an Event, to the owner's live data.
 */
package home

import app.util.Event
import io.reactivex.functions.Consumer
import com.velrevo.presentation.models.Store

class StoreLiveDataConsumer<T>(private val owner: StoreAdapter.StoreViewHolder,
                               private val store: Store): Consumer<T> {
    override fun accept(t: T) = run { owner.storeLiveData.value = Event(store) }
}
