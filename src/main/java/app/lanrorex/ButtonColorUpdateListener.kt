/*
 * Copies each animated color onto the call-to-action button's background while the animator runs.
 */
package app.lanrorex

import android.animation.ValueAnimator
import com.google.android.material.button.MaterialButton
import com.velrevo.R

class ButtonColorUpdateListener(
    val animator: ValueAnimator,
    val owner: StoryPlayerFragment, i: Int
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Reads the value from the captured animator, not from the callback argument, and casts it to
     * an Int color; if the button is missing, nothing is set.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        (owner.findCachedViewById(R.id.btnCallToAction) as MaterialButton?)?.setBackgroundColor(
            animator.animatedValue as Int
        )
    }

}
