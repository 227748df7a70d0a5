/*
 * An object entry point to the fadeIn and fadeOut view extensions; it passes the duration straight
 * through.
 */
package helpers

import android.view.View
import animations.fadeIn
import animations.fadeOut

/** Fades of the brand room header (PriteNoAppBarListener); a fade-out without a duration takes 300 ms. */
object ViewAnimator {
    fun fadeIn(view: View, duration: Long) = view.fadeIn(duration)

    fun fadeOut(view: View, duration: Long = 300L) = view.fadeOut(duration)
}
