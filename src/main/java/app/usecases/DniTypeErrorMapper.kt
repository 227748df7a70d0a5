/*
 * Maps a Throwable to a failed RxJava Completable. For a BusinessException it scans every error
 * and keeps the exception for the last DniType format, authenticity or not-found error, and it
 * ignores other error kinds. If nothing matches, or the Throwable is not a BusinessException, the
 * Completable fails with EmptyException.
 */
package app.usecases

import app.error.exception.BusinessException
import app.exception.EmptyException
import com.velrevo.data.models.errors.DniTypeInvalidAuthenticityError
import com.velrevo.data.models.errors.DniTypeInvalidFormatError
import com.velrevo.data.models.errors.DniTypeInvalidNotFoundError
import dorrovex.DniTypeInvalidAuthenticityException
import dorrovex.DniTypeInvalidFormatException
import dorrovex.DniTypeNotFoundException
import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2

/**
 * It holds no state, so the single object instance can be shared by all callers.
 */
internal object DniTypeErrorMapper : e_2<Throwable, a_2> {

    override fun apply(exception: Throwable): a_2 {
        if (exception is BusinessException) {
            var mappedException: Throwable = EmptyException
            // The last recognised error wins
            for (error in exception.errors) {
                // For [format error, other error, not-found error] the result is
                // DniTypeNotFoundException.
                when (error) {
                    is DniTypeInvalidFormatError ->
                        mappedException = DniTypeInvalidFormatException(error.detail)
                    is DniTypeInvalidAuthenticityError ->
                        mappedException = DniTypeInvalidAuthenticityException(error.detail)
                    is DniTypeInvalidNotFoundError ->
                        mappedException = DniTypeNotFoundException(error.detail)
                }
            }
            return a_2.error(mappedException)
        } else {
            return a_2.error(EmptyException)
        }
    }

}
