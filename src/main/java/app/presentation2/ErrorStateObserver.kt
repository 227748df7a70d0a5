/*
 * Turns a throwable from an Rx stream into an error event on the holder's _profileLiveData. A
 * MessageException carries its detailMessage, and every other throwable maps to the error_request
 * string resource.
 */
package app.presentation2

import app.exception.EmptyException
import app.exception.MessageException
import app.state.ErrorState.ErrorReturnMessage
import app.state.ErrorState.ErrorReturnResource
import app.util.Event
import com.velrevo.R

/**
 * Emits Error State
 */
class ErrorStateObserver<T>(
    private val viewModel: CartState
) : io.reactivex.functions.Consumer<T> {
    override fun accept(t: T) {
        // An item that is not a Throwable throws ClassCastException here, so this only suits error
        // callbacks.
        val throwable = t as Throwable
        when (throwable) {
            is EmptyException -> viewModel._profileLiveData.setValue(Event(ErrorReturnResource(R.string.error_request)))
            is MessageException -> viewModel._profileLiveData.setValue(
                Event(
                    ErrorReturnMessage(
                        throwable.detailMessage
                    )
                )
            )
            else -> viewModel._profileLiveData.setValue(Event(ErrorReturnResource(R.string.error_request)))
        }
    }
}
