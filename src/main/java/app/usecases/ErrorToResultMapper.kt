/*
 * Maps any failure to a failed Single holding one app exception, chosen by the throwable's class
 * and by the type of its first server error.
 */
package app.usecases

import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.NotCoverageAddressError
import app.errors2.PaymentDeclinedException
import app.errors2.SessionExpiredException
import app.exception.EmptyException
import app.exception.MessageException
import io.reactivex.Single
import io.reactivex.functions.Function
import app.error.exception.BusinessException
import app.error.exception.ClientException

/**
 * Transform an error received from server into a failed [Single] with the matching exception.
 */
internal object ErrorToResultMapper : Function<Throwable, Single<Nothing>> {

    override fun apply(throwable: Throwable): Single<Nothing> {
        // Kept for a ClientException whose first error is not a GeneralError, and for every
        // throwable that is neither a BusinessException nor a ClientException.
        var exception: Throwable = EmptyException
        when (throwable) {
            is BusinessException -> {
                // Only the first error is looked at, so the errors list is expected to hold at
                // least one entry.
                exception = if (throwable.errors.first() is NotCoverageAddressError) {
                    PaymentDeclinedException
                } else {
                    // Any other first error on a BusinessException, including unrecognised ones,
                    // maps to SessionExpiredException.
                    SessionExpiredException
                }
            }
            is ClientException -> {
                when (val error = throwable.errors.first()) {
                    is GeneralError -> {
                        exception = MessageException(error.detail)
                    }
                    else -> {
                    }
                }
            }
        }
        return Single.error(exception)
    }

}
