/*
 * Records each throwable it receives with the shared crash reporter instance.
 */
package app.lanrorex

import crash.CrashReporter
import app.rx.Consumer2

object ErrorLogConsumer : Consumer2<Throwable> {

    override fun accept(errorThrowable: Throwable?) {
        CrashReporter.getInstance().recordException(errorThrowable)
    }

}
