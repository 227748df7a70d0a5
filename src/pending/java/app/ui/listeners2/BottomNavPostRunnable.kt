/*
 * Runnable that queues work on the bottom navigation view's message queue. That work pauses the
 * hide animation first and then starts the start animation.
 */
package app.ui.listeners2

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrevo.R
import com.velrevo.presentation.views.activities.HomeStoreActivity

class BottomNavPostRunnable(
    private val activity: HomeStoreActivity
) : Runnable {

    override fun run() {
        activity.findViewById<BottomNavigationView>(R.id.bnvHomeStore).post {
            activity.hideAnimation.pause()
            activity.startAnimation.start()
        }
    }
}
