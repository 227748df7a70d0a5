/*
 * Routes an address-loading error to the address-selection view model: an EmptyCartException is
 * not shown as an error but falls back to showing the selected address, a MessageException shows
 * its detail text, and an EmptyException shows the generic request-error string.
 */
package app.presentation2

import app.errors2.EmptyCartException
import app.exception.EmptyException
import app.exception.MessageException
import app.rx.Consumer2
import app.state.ProcessState
import com.velrevo.R

internal class ErrorStateConsumer3(private val owner: AddressSelectionViewModel) : Consumer2<Any?> {
    override fun accept(o: Any?) {
        val error = o as Throwable
        when (error) {
            is EmptyCartException -> owner.showSelectedAddress()
            is MessageException -> owner.addressesStateLiveData.value = ProcessState.ErrorReturnMessage(error.detailMessage)
            is EmptyException -> owner.addressesStateLiveData.value = ProcessState.ErrorReturnResource(R.string.error_request)
        }
    }
}
