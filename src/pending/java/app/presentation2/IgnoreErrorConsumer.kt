package app.presentation2

import os.d_2

/**
 * Error handler for calls whose failures need no user feedback.
 */
object IgnoreErrorConsumer : d_2<Throwable> {
    /** Ignore the error. */
    override fun accept(throwable: Throwable) {}
}
