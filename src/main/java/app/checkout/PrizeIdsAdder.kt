/*
 * Adds each received prize id, converted to Long, to campaignState.productIds, then completes.
 */
package app.checkout

import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2

internal class PrizeIdsAdder (private val campaignState: CartCheckoutManager): e_2<List<Number>, a_2> {
    override fun apply(prizesIdsList: List<Number>): a_2 {
        prizesIdsList.forEach {
            // Removing before adding avoids a second entry for an id that is already present once.
            val id = it.toLong()
            campaignState.productIds.remove(id)
            campaignState.productIds.add(id)
        }
        return a_2.complete()
    }
}
