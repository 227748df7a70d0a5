/*
 * Animator listener that sets the view to GONE when the animation ends, taking it out of layout,
 * then runs the optional callback.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeOutListener(val view: View, private val endAction: (() -> Unit)?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        endAction?.invoke()
    }
}
