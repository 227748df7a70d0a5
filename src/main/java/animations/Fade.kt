/*
 * View extensions that fade a view in or out with its property animator and set its visibility at
 * the right moment.
 */
package animations

import android.view.View

/** Shows the view and fades it in from transparent over duration ms. */
fun View.fadeIn(duration: Long) {
    // Alpha drops to 0 before the view becomes VISIBLE, so it never flashes at full opacity.
    alpha = 0f
    visibility = View.VISIBLE
    // setListener(null) clears any listener left on the same animator by an earlier animation.
    animate().alpha(1f).setDuration(duration).setListener(null)
}

/** Fades the view out over duration ms, leaves it INVISIBLE, then runs onEnd. */
fun View.fadeOut(duration: Long, onEnd: () -> Unit = {}) = fadeTo(View.INVISIBLE, duration, onEnd)

/** Fades the view out over duration ms and leaves it GONE. */
fun View.fadeOutGone(duration: Long) = fadeTo(View.GONE, duration) {}

private fun View.fadeTo(endVisibility: Int, duration: Long, onEnd: () -> Unit) {
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = endVisibility
        // Alpha goes back to 1 once the view is hidden, so showing it later without a fade does
        // not leave it transparent.
        alpha = 1f
        onEnd()
    }
}
