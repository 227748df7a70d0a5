/*
 * Moves the home store screen to its favorites section when an event arrives, changing the bottom
 * navigation selection and the view pager together so they stay in step.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import app.util.Event
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrevo.R
import com.velrevo.presentation.views.activities.HomeStoreActivity
import com.velrevo.widget.CustomViewPager

internal class HomeStoreFavoritesObserver(
    private val activity: HomeStoreActivity
) : Observer<Event<Unit?>?> {

    override fun onChanged(event2: Event<Unit?>?) {
        // A null event, or null content from getContentIfNotHandled, skips the switch.
        event2?.getContentIfNotHandled()?.let {
            val navController = activity.findCachedView(R.id.bnvHomeStore) as BottomNavigationView
            navController.setSelectedItemId(R.id.favoritesFragment)
            val viewPager = activity.findCachedView(R.id.vpHomeStore) as CustomViewPager
            viewPager.setCurrentItem(2)
        }
    }
}
