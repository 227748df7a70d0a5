package app.usecases

import app.exception.EmptyException
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Replace any error with a failed [Single] holding [EmptyException].
 */
internal object ErrorToEmptyResultMapper : Function<Throwable, Single<Nothing>> {

    /**
     * Discards the original error, along with its message and cause.
     */
    override fun apply(t: Throwable): Single<Nothing> {
        return Single.error(EmptyException)
    }

}
