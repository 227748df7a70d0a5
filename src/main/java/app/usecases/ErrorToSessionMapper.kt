/*
 * Turns any failure into a failed Completable. Only known business errors are kept, as typed
 * exceptions.
 */
package app.usecases

import app.error.exception.BusinessException
import app.errors.NotQualifiableException
import errors.UserNotValidException
import app.exception.EmptyException
import com.velrevo.data.models.errors.NotQualifiableError
import com.velrevo.data.models.errors.UserNotValidError

object ErrorToSessionMapper : io.reactivex.functions.Function<Throwable, io.reactivex.Completable> {

    override fun apply(throwable: Throwable): io.reactivex.Completable {
        // Stays the result for any throwable that is not a BusinessException, or whose API errors
        // match neither type.
        var error: Throwable = EmptyException
    
        return if(throwable is BusinessException) {
            // There is no break, so each matching API error overwrites the previous one. With a
            // NotQualifiableError followed by a UserNotValidError, the result is
            // UserNotValidException.
            for (apiError in throwable.errors) {
                when {
                    apiError is NotQualifiableError -> error = NotQualifiableException(apiError.detail)
        
                    apiError is UserNotValidError -> error = UserNotValidException(apiError.detail)
                }
            }
            io.reactivex.Completable.error(error)
        } else {
            io.reactivex.Completable.error(error)
        }
    }
}
