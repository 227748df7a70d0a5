/*
 * Maps a failed fetch of order products to NoCartException when a BusinessException's first error
 * is CartProductNotAvailableError, and to EmptyException otherwise.
 */
package app.cart.reorder

import app.error.exception.BusinessException
import app.error.model.NoCartException
import app.exception.EmptyException
import com.velrevo.data.models.errors.CartProductNotAvailableError
import io.reactivex.Single
import io.reactivex.functions.Function

object CartUnavailableErrorMapper : Function<Throwable, Single<Nothing>> {
    override fun apply(throwable: Throwable): Single<Nothing> {
        return if (throwable is BusinessException) {
            // Only the first error is checked, so a not-available error later in the list still
            // gives EmptyException.
            if (throwable.errors.firstOrNull() is CartProductNotAvailableError) {
                Single.error(NoCartException.INSTANCE)
            } else {
                Single.error(EmptyException)
            }
        } else {
            Single.error(EmptyException)
        }
    }
}
