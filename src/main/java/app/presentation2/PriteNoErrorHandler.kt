/*
 * Turns PriteNo load failures into Events. An unavailable item redirects to search, while other
 * errors alternate between two messages using the view model's state counter.
 */
package app.presentation2

import app.state.PriteNoState
import app.util.Event
import priteno.PriteNoNotAvailableException
import com.velrevo.R
import io.reactivex.functions.Consumer as d_2

class PriteNoErrorHandler(private val viewModel: PriteNoDetailViewModel) : d_2<Throwable> {
    override fun accept(p0: Throwable?) {
        when (p0) {
            is PriteNoNotAvailableException ->
                viewModel._priteNoState.value =
                    Event(PriteNoState.RedirectToSearch(p0.priteNoName))
            else -> {
                // state acts as a toggle. From 1 it shows the retry prompt and moves to 2. Any
                // other value shows error_retry with a return button and resets state to 1, so
                // repeated errors alternate retry, return, retry.
                if (viewModel.state == 1) {
                    viewModel._priteNoState.value = Event(
                        PriteNoState.Error(
                            R.string.error_network_message_something_is_wrong,
                            R.string.btn_retry
                        )
                    )
                    viewModel.state++
                } else {
                    viewModel._priteNoState.value = Event(
                        PriteNoState.Error(R.string.error_retry, R.string.btn_return)
                    )
                    viewModel.state = 1
                }
            }
        }
    }
}
