/*
 * Merges fetched prize ids, as Longs, into the callable's productIds and completes; removing
 * before adding keeps one entry per id already present once.
 */
package app.checkout

import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2

internal class PrizeIdsMerger (private val parentState: CheckoutCallable): e_2<List<Number>, a_2> {
    override fun apply(prizesIdsList: List<Number>): a_2 {
        prizesIdsList.forEach {
            val id = it.toLong()
            parentState.campaignState.productIds.remove(id)
            parentState.campaignState.productIds.add(id)
        }
        return a_2.complete()
    }
}
