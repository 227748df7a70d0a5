/*
 * Restarts the owning fragment's animator set each time an observed animation ends, so the
 * sequence keeps looping; the other callbacks do nothing.
 */
package app.lanrorex

import android.animation.Animator

class AnimationRestartListener(
    val owner: StoryPlayerFragment
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) {
        owner.animatorSet?.start()
    }

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit

}
