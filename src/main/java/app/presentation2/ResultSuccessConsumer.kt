/*
 * Receives the subscription's Disposable and posts an Idle profile event; postValue lets this run
 * off the main thread.
 */
package app.presentation2

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer as Consumer2
import app.state.ErrorState
import app.util.Event

class ResultSuccessConsumer<T>(private val owner: CartState) : Consumer2<Any?> {
    override fun accept(o: Any?) {
        o as Disposable
        owner._profileLiveData.postValue(Event(ErrorState.Idle))
    }
}
