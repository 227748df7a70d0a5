/*
 * Turns a failure from the orders API into a domain error for onErrorResumeNext. Client errors use
 * the detail of a form or general error. Business errors use the detail of an orders-not-found
 * error. The detail is wrapped in MessageException.
 */
package app.cart.reorder

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.OrdersNotFoundError
import io.reactivex.Single
import io.reactivex.functions.Function

class ApiErrorToDomainErrorMapper(
    source: Single<*>?
) : Function<Throwable, Single<Nothing>> {
    // The first matching API error supplies the message; otherwise EmptyException is emitted.
    override fun apply(exception: Throwable): Single<Nothing> {
        // This default stays when nothing matches or the throwable is another type, so the
        // returned Single always fails and never succeeds.
        var error: Throwable = EmptyException
        when (exception) {
            is ClientException -> {
                // Example: a ClientException with errors [OrdersNotFoundError, GeneralError] gives
                // the GeneralError's detail, because OrdersNotFoundError counts only for
                // BusinessException.
                for (apiError in exception.errors) {
                    if (apiError is FormError || apiError is GeneralError) {
                        error = MessageException(apiError.detail)
                        break
                    }
                }
            }
            is BusinessException -> {
                for (apiError in exception.errors) {
                    if (apiError is OrdersNotFoundError) {
                        error = MessageException(apiError.detail)
                        break
                    }
                }
            }
            else -> {}
        }
        return Single.error(error)
    }
}
