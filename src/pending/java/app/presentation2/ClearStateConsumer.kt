/*
 * When the return flow is subscribed, posts Dismissed to the return state of the owner, which is
 * reached through the parent ReturnAction.
 */
package app.presentation2

import app.state.ReturnState
import io.reactivex.functions.Consumer
import org.reactivestreams.Subscription

class ClearStateConsumer(private val parent: ReturnAction) : Consumer<Subscription> {
    override fun accept(it: Subscription) {
        parent.owner.returnStateLiveData.postValue(ReturnState.Dismissed)
    }
}
