/*
 * RxJava error consumer that sends every received Throwable to the CrashReporter singleton.
 */
package storehome

import crash.CrashReporter
import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        CrashReporter.getInstance().report(e)
    }
}
