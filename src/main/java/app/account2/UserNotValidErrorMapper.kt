/*
 * Completable error handler for the phone edit that always returns a failure, defaulting to
 * EmptyException. A ClientException uses the first FormError or GeneralError detail. A
 * BusinessException uses a UserNotValidError detail, and any other throwable stays EmptyException.
 */
package app.account2

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.UserNotValidError
import io.reactivex.Completable
import io.reactivex.functions.Function

class UserNotValidErrorMapper(userDataEditor: UserDataEditor) :
    Function<Throwable, Completable> {

    override fun apply(t: Throwable): Completable? {
        var exception: Throwable = EmptyException
        when (t) {
            is ClientException -> {
                for (error in t.errors) when (error) {
                    is FormError, is GeneralError -> {
                        exception = MessageException(error.detail)
                        break
                    }
                }

            }
            is BusinessException -> {
                // There is no break here, so the last UserNotValidError wins: [UserNotValidError
                // a, UserNotValidError b] gives MessageException(b).
                for (error in t.errors) when (error) {
                    is UserNotValidError -> exception = MessageException(error.detail)
                }
            }
        }
        return Completable.error(exception)
    }
}
