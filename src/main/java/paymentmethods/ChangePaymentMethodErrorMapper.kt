package paymentmethods

import com.velrevo.data.models.errors.PaymentMethodsNotAvailableError
import com.velrevo.data.models.errors.UserCreditCardsNotAvailableError

import app.exception.EmptyException
import app.exception.MessageException
import app.error.exception.ClientException

import io.reactivex.Single
import io.reactivex.functions.Function

// Turns a client error about unavailable payment methods or cards into a MessageException with its detail;
// any other failure becomes EmptyException.
object ChangePaymentMethodErrorMapper : Function<Throwable, Single<Nothing>> {
    /**
     * The last matching entry in the errors list wins; a ClientException with no matching entries
     * still yields EmptyException.
     */
    override fun apply(exception: Throwable): Single<Nothing> {
        var error: Throwable = EmptyException
        if (exception is ClientException) {
            for(errorClient in exception.errors) {
                when(errorClient) {
                    is PaymentMethodsNotAvailableError -> error = MessageException(errorClient.detail)
                    is UserCreditCardsNotAvailableError -> error = MessageException(errorClient.detail)
                }
            }
        }
        // Always returns a failing Single, so the original error never reaches the subscriber
        // unchanged.
        return Single.error(error)
    }
}
