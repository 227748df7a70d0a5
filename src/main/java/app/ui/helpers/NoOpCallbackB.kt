package app.ui.helpers

/**
 * No-op implementation of a callback.
 */
object NoOpCallbackB: Function0<Unit> {

    /**
     * Does nothing, for callers that require a callback but need no action.
     */
    override fun invoke() {}
}
