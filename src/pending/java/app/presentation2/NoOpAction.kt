package app.presentation2

/**
 * Shared action for callers that need an os.a_2 but have nothing to do on completion.
 */
object NoOpAction : os.a_2 {
    override fun run() {
        // No-operation
    }
}
