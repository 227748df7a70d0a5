/*
 * An Rx Action with an empty run, for a completion callback.
 */
package app.prizes

internal object NoOpRunnable : io.reactivex.functions.Action {
    override fun run() {}
}
