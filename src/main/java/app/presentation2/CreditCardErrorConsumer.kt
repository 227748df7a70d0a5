/*
 * Converts an error from the add-card stream into a failure state: a message exception shows its
 * own detail text, and an empty exception shows the generic request error.
 */
package app.presentation2

import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.R
import com.velrevo.data.models.addCreditCard.AddCreditCardState
import io.reactivex.functions.Consumer

class CreditCardErrorConsumer<T>(private val viewModel: AddCreditCardViewModel) : Consumer<T> {
    override fun accept(value: T) {
        val error = value as Throwable
        // Any other throwable matches neither branch and leaves the state as it was.
        when {
            error is MessageException -> {
                viewModel.addCreditCardState.value = AddCreditCardState.ErrorAddingCreditCardMessage(error.detailMessage)
            }

            error is EmptyException -> {
                viewModel.addCreditCardState.value = AddCreditCardState.ErrorAddingCreditCard(R.string.error_request)
            }
        }
    }
}
