/*
 * Turns shelf navigation events into pager changes on the home store screen: shelf and banner-list
 * requests add a new fragment to the current tab, and a reset clears the adapter.
 */
package app.ui.listeners2

import app.events.ShelfEvents
import app.rx.Consumer2
import storehome.BannerListFragment
import storehome.ShelvesFragment
import com.velrevo.presentation.views.activities.HomeStoreActivity

internal class HomeStoreNavigationConsumer(
    private val activity: HomeStoreActivity
) : Consumer2<ShelfEvents.Event> {

    /**
     * Any other event type matches no branch and is ignored.
     */
    override fun accept(t: ShelfEvents.Event) {
        if (t is ShelfEvents.Event.OpenShelves) {
            val bundle = t.bundle
            // Arguments are set only for a non-null bundle, so otherwise the fragment starts
            // without any.
            val fragment = ShelvesFragment().apply { if (bundle != null) arguments = bundle }
            activity.homeStorePagerAdapter.addFragment(fragment, activity.currentTab)

        } else if (t is ShelfEvents.Event.OpenBannerList) {
            val bundle = t.bundle
            val fragment = BannerListFragment().apply { if (bundle != null) arguments = bundle }
            activity.homeStorePagerAdapter.addFragment(fragment, activity.currentTab)
        } else if (t is ShelfEvents.Event.ShelvesReset) {
            activity.homeStorePagerAdapter.clearAll()
        }
    }
}
