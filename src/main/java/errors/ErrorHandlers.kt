package errors

import io.reactivex.functions.Consumer

/** The onError handlers that subscribe calls pass. */
object ErrorHandlers {
    /** Reports the throwable (app.json.ErrorConsumer) and never rethrows it. */
    @JvmField
    val DEFAULT_ON_ERROR: Consumer<Throwable> = app.json.ErrorConsumer
}
