/*
 * Maps phone-update failures to a failed Completable. Its error is either a MessageException with
 * an API error's detail or EmptyException.
 */
package app.usecases

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.UserNotValidError

/** Handles error Completable */
internal class UserValidationErrorMapper(sessionUseCase: SessionUseCase) : io.reactivex.functions.Function<Throwable, io.reactivex.Completable> {

    override fun apply(throwable: Throwable): io.reactivex.Completable {
        // Kept for throwables that are neither client nor business exceptions.
        var error: Throwable = EmptyException
        if (throwable is ClientException) {
            for (apiError in throwable.errors) {
                // In a client failure, the first FormError or GeneralError wins.
                if (apiError is FormError || apiError is GeneralError) {
                    error = MessageException(apiError.detail)
                    break
                }
            }
        } else if (throwable is BusinessException) {
            for (apiError in throwable.errors) {
                // There is no break here, so every API error overwrites the result and only the
                // last one counts. With [UserNotValidError, another error], the result is
                // EmptyException.
                error = if (apiError is UserNotValidError) {
                    MessageException(apiError.detail)
                } else {
                    EmptyException
                }
            }
        }
        return io.reactivex.Completable.error(error)
    }
}
