/*
 * Maps a bottom-navigation selection to a tab index on the activity and reports whether the item
 * was handled.
 */
package app.ui.listeners2

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrevo.R
import com.velrevo.presentation.views.activities.HomeStoreActivity

class HomeNavItemSelectedListener(
    private val activity: HomeStoreActivity
) : BottomNavigationView.OnNavigationItemSelectedListener {

    // Tab positions: featured 0, departments 1, favorites 2, orders 3
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returning true lets the view mark the item as selected; an unknown menu id returns false
        // and changes no tab.
        return when (item.itemId) {
            R.id.featuredFragment -> {
                activity.selectTab(0)
                true
            }
            R.id.departmentsFragment -> {
                activity.selectTab(1)
                true
            }
            R.id.favoritesFragment -> {
                activity.selectTab(2)
                true
            }
            R.id.ordersFragment -> {
                activity.selectTab(3)
                true
            }
            else -> false
        }
    }
}
