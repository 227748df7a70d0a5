/*
 * Maps score-saving failures to a failed Single of any type T. The first SaveScoreError of a
 * business failure, or the first FormError of a client failure, carries its detail into a
 * MessageException.
 */
package app.usecases

import app.error.exception.BusinessException
import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.SaveScoreError

/** Handles error Single: the first matching API error becomes a message error */
internal class SaveScoreErrorMapper<T>(orderScoreUseCase: OrderScoreUseCase) : io.reactivex.functions.Function<Throwable, io.reactivex.Single<T>> {
    override fun apply(throwable: Throwable): io.reactivex.Single<T> {
        // Stays the result for any other throwable, or when no listed API error matches.
        var error: Throwable = EmptyException
        // Business and client failures look for different error types. A FormError inside a
        // BusinessException is ignored, and so is a SaveScoreError inside a ClientException.
        if (throwable is BusinessException) {
            for (apiError in throwable.errors) {
                if (apiError is SaveScoreError) {
                    error = MessageException(apiError.detail)
                    break
                }
            }
        } else if (throwable is ClientException) {
            for (apiError in throwable.errors) {
                if (apiError is FormError) {
                    error = MessageException(apiError.detail)
                    break
                }
            }
        }
        // Always returns a failed Single, whatever error was matched.
        return io.reactivex.Single.error(error)
    }
}
