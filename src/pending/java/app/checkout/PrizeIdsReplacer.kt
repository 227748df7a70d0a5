/*
 * Overwrites the shared product ids with the fetched prize ids, then completes at once so the
 * checkout stream carries on.
 */
package app.checkout

import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2

/**
 * Replaces all product ids with the given list.
 */
internal class PrizeIdsReplacer (private val parentState: CheckoutCallable): e_2<List<Long>, a_2> {
    override fun apply(list: List<Long>): a_2 {
        with(parentState.campaignState) {
            // Clearing first drops any earlier ids instead of merging them.
            productIds.clear()
            productIds.addAll(list)
        }
        return a_2.complete()
    }
}
