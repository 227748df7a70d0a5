/*
 * Animator listener that makes the bottom navigation visible as soon as an animation starts, so
 * the bar is shown while it animates. The end, cancel and repeat callbacks do nothing.
 */
package app.ui.listeners2

import android.animation.Animator
import views.ViewVisibility
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrevo.R
import com.velrevo.presentation.views.activities.HomeStoreActivity

class BottomNavAnimationStartListener(
    private val activity: HomeStoreActivity
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        val bottomNavigation = activity.findViewById<BottomNavigationView>(R.id.bnvHomeStore)
        ViewVisibility.show(bottomNavigation)
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
