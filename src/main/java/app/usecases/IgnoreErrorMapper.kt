package app.usecases

import io.reactivex.Completable as a_2

/**
 * Turns any error into a_2.complete(), so the chain ends without failing.
 */
object IgnoreErrorMapper : io.reactivex.functions.Function<Throwable, a_2> {
    override fun apply(t: Throwable): a_2 = a_2.complete()
}
