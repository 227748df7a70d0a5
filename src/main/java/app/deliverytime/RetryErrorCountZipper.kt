/*
 * Pairs each error with its attempt number so RetryDecider can see both.
 */
package app.deliverytime

import io.reactivex.functions.BiFunction as b_2

internal object RetryErrorCountZipper :
    b_2<Throwable, Int, Pair<Throwable, Int>> {
    override fun apply(exception: Throwable, count: Int): Pair<Throwable, Int> {
        return Pair(exception, count)
    }
}
