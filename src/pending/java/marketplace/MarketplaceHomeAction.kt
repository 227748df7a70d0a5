/*
 * Acts as the home action: it sends the "master_home" screen event through the store router, then
 * reloads the store list state.
 */
package marketplace

import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity

class MarketplaceHomeAction(
    private val activity: MarketplaceActivity
) : () -> Unit {
    override fun invoke() {
        MarketplaceActivity.getStoreRouter(activity).dispatchScreenEvent("master_home")
        activity.getStoreListState().reload()
    }
}
