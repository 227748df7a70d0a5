/*
 * Turns splash errors into messages on the view state: unknown errors get the default HTTP
 * message, and all other errors get the request message.
 */
package app.presentation2

import com.velrevo.R
import app.exception.SilentException
import app.error.exception.UnknownException
import io.reactivex.functions.Consumer

class ErrorConsumer2(
    private val viewModel: SplashViewModel
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        when {
            it is UnknownException -> ErrorDisplay.show(
                R.string.error_http_default,
                viewModel.viewState
            )
            // A silent failure shows no message and goes on to the app version check.
            it is SilentException -> viewModel.checkAppVersion()
            else -> ErrorDisplay.show(R.string.error_request, viewModel.viewState)
        }
    }
}
