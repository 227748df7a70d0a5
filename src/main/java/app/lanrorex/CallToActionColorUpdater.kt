/*
 * Applies each animation frame's animated Int value as the text color of the host's call-to-action
 * button, and skips the frame when the cached lookup returns no button.
 */
package app.lanrorex

import android.animation.ValueAnimator
import com.google.android.material.button.MaterialButton
import com.velrevo.R

class CallToActionColorUpdater(
    private val animator: ValueAnimator,
    private val host: StoryPlayerFragment,
    startColor: Int,
    endColor: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val c = host.findViewCached(R.id.btnCallToAction) as MaterialButton?
        c?.setTextColor(animator.animatedValue as Int)
    }
}
