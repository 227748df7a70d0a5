/*
 * Logs the error through campaignState.firebaseCrashlytics and completes, which swallows the
 * failure for the caller.
 */
package app.checkout

import io.reactivex.Completable as a_2
import io.reactivex.functions.Function as e_2

internal class ErrorReporter2 (private val campaignState: CartCheckoutManager): e_2<Throwable, a_2> {
    override fun apply(e: Throwable): a_2 {
        campaignState.firebaseCrashlytics.logException(e)
        return a_2.complete()
    }
}
