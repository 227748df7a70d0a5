/*
 * Handles store results on the home store screen. An empty result shows loading and a cancelled
 * one closes the activity. Success resets the screen for the new store: it empties the pager's
 * three tab fragment lists, returns the bottom navigation to the featured tab, reapplies the store
 * color, rebinds the volumetric banner, hides loading and refreshes offer sections.
 */
package app.ui.listeners2

import androidx.lifecycle.Observer
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrevo.R
import com.velrevo.presentation.views.activities.HomeStoreActivity
import loading.LoadingHelper
import app.state.StoreResult
import app.tracking.AppEventsTracker

class HomeStoreResetObserver(
    private val activity: HomeStoreActivity
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (value as StoreResult) {
            is StoreResult.Empty -> LoadingHelper.showLoading(activity)
            is StoreResult.Cancelled -> activity.finish()
            is StoreResult.Success -> {
                with(activity) {
                    with(homeStorePagerAdapter) {
                        // The lists are cleared before notifyDataSetChanged, so the pager rebuilds
                        // from empty lists.
                        firstTabFragments.clear()
                        secondTabFragments.clear()
                        thirdTabFragments.clear()
                        notifyDataSetChanged()
                    }

                    with(findViewById<BottomNavigationView>(R.id.bnvHomeStore)) {
                        selectedItemId = R.id.featuredFragment
                    }

                    applyStoreColor()
                    runOnUiThread(VolumetricBannerRunnable(activity))
                    LoadingHelper.hideLoading(activity)
                    AppEventsTracker.refreshOffersSections()
                }
            }
        }
    }

}
