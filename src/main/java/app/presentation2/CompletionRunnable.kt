/*
 * Rx Action that, when run, sets the owning CartState's _profileLiveData to a Dismissed error
 * event.
 */
package app.presentation2

import app.util.Event
import app.state.ErrorState
import io.reactivex.functions.Action as a_2

internal class CompletionRunnable(private val owner: CartState) : a_2 {

    private val state = owner
    override fun run() {
        state._profileLiveData.value = Event(ErrorState.Dismissed)
    }
}
