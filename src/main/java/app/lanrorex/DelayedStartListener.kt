/*
 * When an observed animation starts, this waits 800 ms in the fragment's lifecycle scope and then
 * starts the fragment's animator set; the other callbacks are no-ops.
 */
package app.lanrorex

import android.animation.Animator
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DelayedStartListener(
    val owner: StoryPlayerFragment
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) = Unit

    override fun onAnimationEnd(animator: Animator) = Unit

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) {
        // The coroutine belongs to the lifecycle scope, so the pending start is cancelled if the
        // fragment's lifecycle is destroyed before the delay ends.
        owner.lifecycleScope.launch {
            delay(800L)
            owner.animatorSet?.start()
        }
    }

}
