/*
 * Turns order failures into a failed Single of Order. The Single carries either a message
 * exception or EmptyException.
 */
package app.usecases

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.OrderNotFoundError

/** Handles error Single: the first matching API error becomes a message error */
internal class OrderErrorMapper(orderScoreUseCase: OrderScoreUseCase) : io.reactivex.functions.Function<Throwable, io.reactivex.Single<Order>> {

    override fun apply(throwable: Throwable): io.reactivex.Single<Order> {
        // The result for throwables of other types, and for error lists with no matching API
        // error.
        var error: Throwable = EmptyException
        // Client failures accept a FormError or GeneralError, while business failures accept only
        // OrderNotFoundError. So a GeneralError inside a BusinessException leaves EmptyException.
        if (throwable is ClientException) {
            for (apiError in throwable.errors) {
                if (apiError is FormError || apiError is GeneralError) {
                    error = MessageException(apiError.detail)
                    break
                }
            }
        } else if (throwable is BusinessException) {
            for (apiError in throwable.errors) {
                if (apiError is OrderNotFoundError) {
                    error = MessageException(apiError.detail)
                    break
                }
            }
        }
        return io.reactivex.Single.error(error)
    }
}
