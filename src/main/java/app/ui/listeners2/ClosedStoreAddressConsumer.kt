/*
 * Rx consumer for a Unit signal on ClosedStoreActivity that either saves the chosen address or
 * goes straight to the marketplace.
 */
package app.ui.listeners2

import com.velrevo.presentation.views.activities.ClosedStoreActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import io.reactivex.functions.Consumer

class ClosedStoreAddressConsumer(
    private val activity: ClosedStoreActivity
) : Consumer<Unit> {
    override fun accept(event: Unit) {
        val addressSelected = activity.getFullAddressData()?.addressSelected
        // This is null when getFullAddressData returns null or holds no selected address; in that
        // case country and city are never read.
        if (addressSelected != null) {
            activity.addressViewModel.value.saveAddress(
                addressSelected,
                activity.getFullAddressData()?.country,
                activity.getFullAddressData()?.city
            )
        } else {
            MarketplaceActivity.start(activity)
        }
    }
}
