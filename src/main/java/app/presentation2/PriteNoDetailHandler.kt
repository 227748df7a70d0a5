/*
 * Publishes a loaded PriteNo detail as a one-shot Event: status 0 redirects to search by its name,
 * and status 1 shows the detail.
 */
package app.presentation2

import app.state.PriteNoState
import app.util.Event
import com.velrevo.domain.models.PriteNoDetail
import io.reactivex.functions.Consumer as d_2

class PriteNoDetailHandler(private val viewModel: PriteNoDetailViewModel) : d_2<PriteNoDetail?> {
    override fun accept(p0: PriteNoDetail?) {
        val priteNo = p0!!
        // Any other status leaves _priteNoState unchanged. A null detail fails at the !! above.
        when (priteNo.status) {
            0 -> {
                viewModel._priteNoState.value =
                    Event(PriteNoState.RedirectToSearch(priteNo.name))
            }
            1 -> {
                viewModel._priteNoState.value = Event(PriteNoState.Success(priteNo))
            }
        }
    }
}
