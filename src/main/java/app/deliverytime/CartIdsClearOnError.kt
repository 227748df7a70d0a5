/*
 * Logs a failed prize-id lookup to Crashlytics and resets campaignIds to an empty list, then
 * completes so delivery days are still requested, without campaigns.
 */
package app.deliverytime

import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2
import java.util.ArrayList

class CartIdsClearOnError(private val manager: DeliveryTimesManager) :
    e_2<Throwable, a_2> {
    @Throws(Exception::class)
    override fun apply(it: Throwable): a_2 {
        manager.firebaseCrashlytics.recordException(it)
        manager.campaignIds = ArrayList()
        return a_2.complete()
    }
}
