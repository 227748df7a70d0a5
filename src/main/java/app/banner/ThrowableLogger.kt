/*
 * Error consumer that records each throwable in Firebase Crashlytics, the same way
 * ErrorLoggingConsumer does.
 */
package app.banner

import com.google.firebase.crashlytics.FirebaseCrashlytics as b_2
import io.reactivex.functions.Consumer as d_2

object ThrowableLogger : d_2<Throwable> {

    override fun accept(e: Throwable) {
        b_2.getInstance().recordException(e)
    }

}
