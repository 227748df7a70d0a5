/*
 * Stateless error consumer that does nothing when it accepts a Throwable.
 */
package app.prizes

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        // no-op
    }
}
