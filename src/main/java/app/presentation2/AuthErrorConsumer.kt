/*
 * Turns an error from an Rx stream into a one-shot phone-edit event on CartState: a
 * MessageException carries its detail text, an EmptyException gives the generic request-error
 * string, and other throwables emit nothing.
 */
package app.presentation2

import app.exception.EmptyException
import app.exception.MessageException
import io.reactivex.functions.Consumer as Consumer2
import app.util.Event
import com.velrevo.R
import uistate.StoreState

class AuthErrorConsumer<T>(private val owner: CartState) : Consumer2<Any?> {
    override fun accept(o: Any?) {
        val error = o as Throwable
        when (error) {
            is MessageException -> owner._editUserPhoneLiveData.value = Event(StoreState.Message(error.detailMessage))
            is EmptyException -> owner._editUserPhoneLiveData.value = Event(StoreState.Code(R.string.error_request))
        }
    }
}
