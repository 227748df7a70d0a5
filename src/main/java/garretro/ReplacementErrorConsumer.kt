/*
 * Turns a failed recommendation request into an error state for the view.
 */
package garretro

import com.velrevo.R
import app.exception.MessageException
import io.reactivex.functions.Consumer
import app.state.ProductsResult

class ReplacementErrorConsumer(private val viewModel: GarreTroViewModel) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        when (t) {
            is MessageException -> {
                // A MessageException carries its own text, which is shown as given.
                viewModel._productsToReplacementState.value =
                    ProductsResult.ReturnMessageError(t.detailMessage)
            }
            else -> {
                // Any other failure falls back to the generic error_request string resource.
                viewModel._productsToReplacementState.value =
                    ProductsResult.ReturnResourceError(R.string.error_request)
            }
        }
    }
}
