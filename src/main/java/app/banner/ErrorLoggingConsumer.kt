/*
 * Error consumer that records each throwable it receives as a non-fatal exception in Firebase
 * Crashlytics.
 */
package app.banner

import com.google.firebase.crashlytics.FirebaseCrashlytics as b_2
import io.reactivex.functions.Consumer as d_2

object ErrorLoggingConsumer : d_2<Throwable> {

    override fun accept(it: Throwable) {
        b_2.getInstance().recordException(it)
    }

}
