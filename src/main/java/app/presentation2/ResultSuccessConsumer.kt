package app.presentation2

import app.rx.Consumer2
import app.rx.Disposable
import app.state.ErrorState
import app.util.Event

class ResultSuccessConsumer<T>(private val owner: CartState) : Consumer2<Any?> {
    override fun accept(o: Any?) {
        // The cast throws if the value is not a Disposable, before idle is posted.
        o as Disposable
        // postValue is used here, which can be called from a background thread.
        owner.errorStateEvents.postValue(Event(ErrorState.Idle.instance))
    }
}
