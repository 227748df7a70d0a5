/*
 * Stores a mutable copy of the loaded prize ids as the manager's campaignIds, then completes.
 */
package app.deliverytime

import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2

class CartIdsUpdater(private val manager: DeliveryTimesManager) :
    e_2<List<Long>, a_2> {
    @Throws(Exception::class)
    override fun apply(it: List<Long>): a_2 {
        manager.campaignIds = ArrayList(it)
        return a_2.complete()
    }


}
