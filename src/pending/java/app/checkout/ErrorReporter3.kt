package app.checkout

import ks.a_2
import os.e_2

/**
 * Logs the error and completes, so the stream does not fail.
 */
internal class ErrorReporter3 (private val campaignState: CartCheckoutManager): e_2<Throwable, a_2> {
    override fun apply(e: Throwable): a_2 {
        campaignState.firebaseCrashlytics.logException(e)
        return ts.e_2.b
    }
}
