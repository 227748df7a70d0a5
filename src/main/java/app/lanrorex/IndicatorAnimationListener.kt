/*
 * When the color animator starts, this also starts the fragment's gradient animator, which it
 * reaches through the lambda that registered it, so both animations begin together.
 */
package app.lanrorex

import android.animation.Animator

class IndicatorAnimationListener(
    val owner: AnimationStartLambda
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) {
        owner.owner.gradientAnimator.start()
    }

}
