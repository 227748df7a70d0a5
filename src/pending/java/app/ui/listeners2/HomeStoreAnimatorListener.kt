/*
 * Animator listener for the home store screen that hides the bottom navigation view when an
 * animation ends; its start, repeat and cancel callbacks do nothing.
 */
package app.ui.listeners2

import android.animation.Animator
import android.animation.ObjectAnimator
import views.hide
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrevo.R
import com.velrevo.presentation.views.activities.HomeStoreActivity

class HomeStoreAnimatorListener(
    private val activity: HomeStoreActivity,
    sbAnimator: ObjectAnimator,
    bbAnimator: ObjectAnimator
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animator: Animator) {
        // Unused
    }

    /**
     * On Android, onAnimationEnd also follows onAnimationCancel, so a cancelled animation still
     * hides the navigation bar.
     */
    override fun onAnimationEnd(animator: Animator) {
        val bnvHomeStoreActivity = activity.findCachedViewById(R.id.bnvHomeStore) as BottomNavigationView
        bnvHomeStoreActivity.hide()
    }

    override fun onAnimationCancel(animator: Animator) {
        // Unused
    }

    override fun onAnimationStart(animator: Animator) {
        // Unused
    }
}
