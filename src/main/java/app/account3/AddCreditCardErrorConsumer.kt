/*
 * Turns a failed add-card request into an error state on the view model's add-card LiveData. A
 * MessageException passes along its detail text, and an EmptyException gets the generic
 * request-error string.
 */
package app.account3

import com.velrevo.R
import com.velrevo.data.models.addCreditCard.AddCreditCardState
import app.exception.EmptyException
import app.exception.MessageException

class AddCreditCardErrorConsumer<T>(
    val viewModel: IdentificationViewModel
) : io.reactivex.functions.Consumer<T> {

    override fun accept(t: T) {
        // If T is not a Throwable, this cast throws a ClassCastException.
        val throwable = t as Throwable

        // Any other throwable type matches no branch, so the state is left as it was.
        when (throwable) {
            is MessageException -> viewModel._addCreditCardState.value =
                AddCreditCardState.ErrorAddingCreditCardMessage(throwable.detailMessage)

            is EmptyException -> viewModel._addCreditCardState.value =
                AddCreditCardState.ErrorAddingCreditCard(R.string.error_request)
        }
    }
}
