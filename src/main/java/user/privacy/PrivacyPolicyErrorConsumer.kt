/*
 * Handles any error by writing LoadedState into the view model's state holder with setValue, which
 * LiveData accepts only on the main thread.
 */
package user.privacy

import app.state.marker.DataState
import io.reactivex.functions.Consumer
import app.util.Event

class PrivacyPolicyErrorConsumer<T : Throwable>(
    private val viewModel: PrivacyPolicyViewModel
) : Consumer<T> {
    override fun accept(error: T) {
        viewModel._userPrivacyPolicyState.value = Event(DataState.LoadedState)
    }
}
