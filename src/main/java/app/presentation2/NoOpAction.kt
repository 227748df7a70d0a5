package app.presentation2

/**
 * Shared action for callers that need an io.reactivex.functions.Action but have nothing to do on completion.
 */
object NoOpAction : io.reactivex.functions.Action {
    override fun run() {
        // No-operation
    }
}
