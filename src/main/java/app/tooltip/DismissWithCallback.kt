/*
 * Detaches the overlay from the window, then runs the optional callback, if any.
 */
package app.tooltip

internal class DismissWithCallback(
    private val overlay: Overlay,
    private val callback: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        overlay.removeFromParent()
        callback?.invoke()
    }
}
