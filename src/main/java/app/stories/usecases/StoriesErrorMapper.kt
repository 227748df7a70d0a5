/*
 * Maps any failure from a stories request to a Single error carrying an exception with a readable
 * message. Business errors are scanned in order, and the first relevant entry wins. An unavailable
 * PriteNo becomes a PriteNoNotAvailableException built from its source data. The not-found kinds
 * become a MessageException with their detail. Client errors yield the first form or general
 * detail. A socket timeout yields the text Timeout, and any other throwable yields its own
 * message.
 */
package app.stories.usecases

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import priteno.PriteNoNotAvailableException
import com.velrevo.data.models.errors.PriteNoNotAvailable
import com.velrevo.data.models.errors.PriteNoNotFoundError
import com.velrevo.data.models.errors.PriteNoRelationNotFound
import com.velrevo.data.models.errors.ChannelStoryNotFoundError
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import io.reactivex.Single
import io.reactivex.functions.Function
import java.net.SocketTimeoutException

class StoriesErrorMapper<T, R>(single: Single<*>) : Function<Throwable, Single<Any>> {

    override fun apply(error: Throwable): Single<Any> {
        // This stays EmptyException only when a business or client error has no matching entry;
        // every other branch always replaces it.
        var resultError: Throwable = EmptyException

        when (error) {
            is BusinessException -> {
                // The loop stops at the first entry of any listed kind. For example, with a
                // PriteNoNotFoundError listed before a PriteNoNotAvailable, the result is a
                // MessageException.
                for (errorResponse in error.errors) {
                    if (errorResponse is PriteNoNotAvailable) {
                        // The id and name are read from the error's source data and passed to the
                        // exception as code and message.
                        val code = errorResponse.source.data.id
                        val msg = errorResponse.source.data.name
                        resultError = PriteNoNotAvailableException(code, msg)
                        break
                    } else if (errorResponse is ChannelStoryNotFoundError
                        || errorResponse is PriteNoNotFoundError
                        || errorResponse is PriteNoRelationNotFound
                    ) {
                        resultError = MessageException(errorResponse.detail)
                        break
                    }
                }
            }

            is ClientException -> {
                for (errorResponse in error.errors) {
                    if (errorResponse is FormError || errorResponse is GeneralError) {
                        resultError = MessageException(errorResponse.detail)
                        break
                    }
                }
            }

            is SocketTimeoutException -> {
                resultError = MessageException("Timeout")
            }

            else -> {
                // With no message, the class's simple name is used instead, so an
                // IllegalStateException with a null message gives the text IllegalStateException.
                resultError = MessageException(error.message ?: error.javaClass.simpleName)
            }
        }

        return Single.error(resultError)
    }
}
