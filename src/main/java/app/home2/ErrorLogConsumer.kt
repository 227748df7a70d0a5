/*
 * An Rx error handler that records each throwable in Crashlytics as a non-fatal exception.
 */
package app.home2

object ErrorLogConsumer : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
