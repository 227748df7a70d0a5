/*
 * Maps any error from a channel request to a Completable error. A business error with a
 * channel-not-found entry, or a client error with a form or general entry, becomes a
 * MessageException with that entry's detail. Anything else becomes EmptyException. The returned
 * Completable always fails, so a stream resumed with it still errors, only with this exception.
 */
package app.stories.mapping

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.velrevo.data.models.errors.ChannelNotFoundError
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Turns a failed channel request into a completable error that carries the first matching API error detail.
 */
class ChannelErrorMapper<T, R>(completable: Completable) : Function<Throwable, Completable> {
    
    override fun apply(error: Throwable): Completable {
        // This stays EmptyException when the error is neither kind or has no matching entry, for
        // example a BusinessException that carries only form errors.
        var resultError: Throwable = EmptyException
        
        when (error) {
            is BusinessException -> {
                // Only the first channel-not-found entry is used; any later ones are ignored.
                val targetError: ErrorResponseJsonApi? = error.errors.firstOrNull { it is ChannelNotFoundError }
                targetError?.let {
                    resultError = MessageException(it.detail)
                }
            }
            is ClientException -> {
                val targetError: ErrorResponseJsonApi? = error.errors.firstOrNull { it is FormError || it is GeneralError }
                targetError?.let { resultError = MessageException(it.detail) }
            }
        }
        
        return Completable.error(resultError)
    }
}
