package app.prizes

/**
 * Runnable whose run does nothing, for callers that require one.
 */
internal object NoOpRunnable : os.a_2 {
    override fun run() {}
}
