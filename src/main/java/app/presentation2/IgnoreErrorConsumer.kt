/*
 * Supplies a shared error consumer that swallows every throwable.
 */
package app.presentation2

import io.reactivex.functions.Consumer as d_2

object IgnoreErrorConsumer : d_2<Throwable> {
    /** Ignore the error. */
    override fun accept(throwable: Throwable) {}
}
