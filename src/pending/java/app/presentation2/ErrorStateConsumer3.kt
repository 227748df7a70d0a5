package app.presentation2

import app.errors2.EmptyCartException
import app.exception.EmptyException
import app.exception.MessageException
import app.rx.Consumer2
import app.state.ProcessState
import com.velrevo.R

class ErrorStateConsumer3<T>(private val owner: AddressSelectionViewModel) : Consumer2<Any?> {
    override fun accept(o: Any?) {
        val error = o as Throwable
        // An empty cart is not shown as an error and falls back to displaying the selected
        // address. Other throwable types are ignored.
        when (error) {
            is EmptyCartException -> owner.showSelectedAddress()
            is MessageException -> owner.addressesState.value = ProcessState.ProcessMessageError(error.message)
            is EmptyException -> owner.addressesState.value = ProcessState.ProcessResourceError(R.string.error_request)
        }
    }
}
