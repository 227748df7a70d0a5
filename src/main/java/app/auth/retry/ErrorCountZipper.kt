package app.auth.retry

import io.reactivex.functions.BiFunction as b_2

/**
 * A Zipper function used to zip retry error-count values
 */
object ErrorCountZipper : b_2<Throwable, Int, Pair<Throwable, Int>> {
    /**
     * Pairs each error with its retry count so the retry handler can stop after too many attempts.
     */
    override fun apply(error: Throwable, count: Int) = Pair(error, count)
}
