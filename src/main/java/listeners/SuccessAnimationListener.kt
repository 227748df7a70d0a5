/*
 * Finishes the activity when the animation ends. Android also calls onAnimationEnd after a cancel,
 * so cancelling closes the screen too.
 */
package listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity

/**
 * Closes the screen once its success animation has played.
 */
class SuccessAnimationListener(private val activity: Activity) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.finish()
    }
}
