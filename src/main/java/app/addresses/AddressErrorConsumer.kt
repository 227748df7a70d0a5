/*
 * Turns a failed address request into an address state. Payment-declined goes idle and
 * session-expired goes empty. A message error shows its text, or empty text if null, and any other
 * error shows the generic request-error string.
 */
package app.addresses

import app.errors2.PaymentDeclinedException
import app.errors2.SessionExpiredException
import app.exception.MessageException
import app.state.AddressState
import com.velrevo.R
import io.reactivex.functions.Consumer as d_2

class AddressErrorConsumer(private val viewModel: AddressViewModel) : d_2<Throwable> {

    override fun accept(t: Throwable) {

        val addressState = when (t) {
            is PaymentDeclinedException -> AddressState.AddressIdle
            is SessionExpiredException -> AddressState.AddressEmpty
            is MessageException -> AddressState.AddressMessageError(t.message.orEmpty())
            else -> AddressState.AddressResourceError(R.string.error_request)
        }

        viewModel.stateAddress.value = addressState
    }
}
