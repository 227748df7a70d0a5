/*
 * Acts as an RxJava consumer that passes each Throwable it receives to the crash reporter.
 */
package storehome

import crash.CrashReporter
import io.reactivex.functions.Consumer as Consumer2

object ErrorLogger : Consumer2<Throwable> {

    override fun accept(error: Throwable) {
        CrashReporter.getInstance().recordException(error)
    }
}
