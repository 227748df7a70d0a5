/*
 * Writes IdleState with postValue whatever value it receives, so it can be called from any thread,
 * and observers get the value later on the main thread.
 */
package user.privacy

import app.state.marker.DataState
import io.reactivex.functions.Consumer
import app.util.Event

class PrivacyPolicySuccessConsumer<T : Any>(
    private val viewModel: PrivacyPolicyViewModel
) : Consumer<T> {
    override fun accept(disposable: T) {
        viewModel._userPrivacyPolicyState.postValue(Event(DataState.IdleState))
    }
}
