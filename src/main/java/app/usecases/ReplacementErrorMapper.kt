/*
 * Maps a failure to an error Single. A client exception yields a MessageException with the detail
 * of its last general, form or GarreTroId error, and anything else yields EmptyException.
 */
package app.usecases

import app.error.exception.ClientException
import app.exception.EmptyException
import app.exception.MessageException
import com.velrevo.data.models.errors.FormError
import com.velrevo.data.models.errors.GeneralError
import com.velrevo.data.models.errors.GarreTroIdError
import io.reactivex.Single as q_2

class ReplacementErrorMapper<T, R>(dependencies: GarreTroDependencies) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T): R =
        when (t) {
            is ClientException -> {
                // the last matching error wins; other errors keep the current one
                var error: Throwable = EmptyException
                t.errors.forEach {
                    // For errors [GeneralError a, other, FormError b] the result carries b's
                    // detail; the unmatched middle entry kept a's.
                    error = when (it) {
                        is GeneralError -> MessageException(it.detail)
                        is FormError -> MessageException(it.detail)
                        is GarreTroIdError -> MessageException(it.detail)
                        else -> error
                    }
                }
                q_2.error<Any>(error)
            }
            else -> q_2.error<Any>(EmptyException)
        } as R
}
