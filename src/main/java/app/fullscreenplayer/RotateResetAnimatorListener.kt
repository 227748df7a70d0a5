/*
 * Animator listener that, once an animation ends, animates the given view's rotation back to 0
 * degrees; start, cancel and repeat events are ignored.
 */
package app.fullscreenplayer

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View

internal class RotateResetAnimatorListener(
  private val view: View
) : Animator.AnimatorListener {

  override fun onAnimationStart(animator: Animator) {}

  /**
   * Android also calls onAnimationEnd after a cancel, so a cancelled spin is reset as well.
   */
  override fun onAnimationEnd(animator: Animator) {
    ObjectAnimator.ofFloat(view, View.ROTATION, 0f).start()
  }

  override fun onAnimationCancel(animator: Animator) {}

  override fun onAnimationRepeat(animator: Animator) {}
}
