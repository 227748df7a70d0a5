/*
 * Maps a failure to an error Single. A business error with a StoresNotFoundError becomes
 * StoresNotFoundException with the first such error's detail, and anything else becomes
 * EmptyException.
 */
package app.usecases

import app.error.exception.BusinessException
import app.error.model.StoresNotFoundException
import app.exception.EmptyException
import com.velrevo.data.models.errors.StoresNotFoundError
import io.reactivex.Single as q_2

class StoresNotFoundErrorMapper<T, R>(single: q_2<*>) : io.reactivex.functions.Function<T, R> {
    override fun apply(t: T): R {
        return if (t is BusinessException) {
            val error =
                t.errors.find { it is StoresNotFoundError }
                    ?.let { StoresNotFoundException(it.detail) } ?: EmptyException
            q_2.error<Exception>(error) as R
        } else {
            q_2.error<Exception>(EmptyException) as R
        }
    }
}
