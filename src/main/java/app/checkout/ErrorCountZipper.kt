package app.checkout

import io.reactivex.functions.BiFunction as b_2
import kotlin.Pair

/**
 * Zips the error of the upstream with a counter
 */
internal object ErrorCountZipper : b_2<Throwable, Int, Pair<Throwable, Int>> {
    /**
     * Pairs each error with its attempt number.
     */
    override fun apply(exception: Throwable, count: Int): Pair<Throwable, Int> = Pair(exception, count)
}
