/*
 * Recovers a failed prize step: it logs the error, clears productIds and unavailableIds, then
 * completes so checkout goes on.
 */
package app.checkout

import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2

internal class CheckoutErrorHandler (private val parentState: CheckoutCallable): e_2<Throwable, a_2> {
    override fun apply(e: Throwable): a_2 {
        parentState.campaignState.firebaseCrashlytics.logException(e)
        with(parentState.campaignState) {
            productIds.clear()
            unavailableIds.clear()
        }
        return a_2.complete()
    }
}
