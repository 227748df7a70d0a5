/*
 * Replaces any failure with one of two errors. A BusinessException containing a
 * CreditsNotFoundError becomes NoAddressSelectedException.INSTANCE. Every other case, including
 * business errors without that kind, becomes EmptyException. The original throwable is never
 * re-emitted.
 */
package app.deliverytime

import app.error.exception.BusinessException
import app.error.model.NoAddressSelectedException
import app.exception.EmptyException
import com.velrevo.data.models.errors.CreditsNotFoundError
import io.reactivex.Single as q_2
import io.reactivex.functions.Function as e_2

class CreditsErrorHandler(dependencies: CreditsDependencies) :
    e_2<Throwable, q_2<Nothing>> {

    @Throws(Exception::class)
    override fun apply(throwable: Throwable): q_2<Nothing> {
        return if (throwable is BusinessException) {
            var newThrowable: Throwable = EmptyException
            for (errorJsonApi in throwable.errors) {
                if (errorJsonApi is CreditsNotFoundError) {
                    newThrowable = NoAddressSelectedException.INSTANCE
                    // The first match decides, and later errors are not examined.
                    break
                }
            }
            q_2.error(newThrowable)
        } else {
            q_2.error(EmptyException)
        }
    }
}
