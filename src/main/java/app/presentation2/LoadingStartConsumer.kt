/*
 * Ignores the given Disposable and posts a Loading state, wrapped in Event, to the owner's
 * _priteNoState.
 */
package app.presentation2

import app.state.PriteNoState
import app.util.Event
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class LoadingStartConsumer(private val owner: PriteNoDetailViewModel) : Consumer<Disposable> {
    override fun accept(it: Disposable) {
        owner._priteNoState.postValue(Event(PriteNoState.Loading))
    }
}
