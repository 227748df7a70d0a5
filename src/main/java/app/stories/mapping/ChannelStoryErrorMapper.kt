/*
 * Maps any error from a channel story request to a Single error. A business error with a
 * story-not-found or deep-link-not-created entry becomes a MessageException with that entry's
 * detail. So does a client error with a form or general entry. Every other error, or one without a
 * matching entry, becomes EmptyException.
 */
package app.stories.mapping

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.common.ErrorResponseJsonApi
import com.velrevo.data.models.errors.ChannelStoryNotFoundError
import com.velrevo.data.models.errors.DeepLinkCodeNotCreated
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Turns a failed channel story request into a single error that carries the first matching API error detail.
 */
class ChannelStoryErrorMapper<T, R>(single: Single<*>) : Function<Throwable, Single<Any>> {
    
    override fun apply(error: Throwable): Single<Any> {
        var resultError: Throwable = EmptyException
        
        when (error) {
            is BusinessException -> {
                // The first entry of either kind wins, in list order, even if the other kind
                // appears later.
                val targetError: ErrorResponseJsonApi? = error.errors.firstOrNull { it is ChannelStoryNotFoundError || it is DeepLinkCodeNotCreated }
                targetError?.let {
                    resultError = MessageException(it.detail)
                }
            }
            is ClientException -> {
                val targetError: ErrorResponseJsonApi? = error.errors.firstOrNull { it is FormError || it is GeneralError }
                targetError?.let { resultError = MessageException(it.detail) }
            }
        }
        
        // This always emits an error, never a value, so the Single still fails downstream.
        return Single.error(resultError)
    }
}
