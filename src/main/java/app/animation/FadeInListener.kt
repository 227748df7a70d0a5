/*
 * Animator listener that makes the given view visible when the animation ends, then runs the
 * optional callback if one was given.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class FadeInListener(val view: View, private val endAction: (() -> Unit)?) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.VISIBLE
        endAction?.invoke()
    }
}
