/*
 * Submits the not-coverage screen after disabling its buttons. Without address data or a selected
 * address, it opens the marketplace and finishes. Otherwise it asks the view model to save the
 * selected address with its country and city.
 */
package app.ui.address

import app.rx.Consumer2
import com.velrevo.presentation.models.FullAddressData
import com.velrevo.presentation.views.activities.addresses.NotCoverageGoOtherStoreActivity
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity

class NotCoverageAddressSubmitConsumer<T>(
    @JvmField val activity: NotCoverageGoOtherStoreActivity,
    @JvmField val data: FullAddressData?
) :
    Consumer2<T> {
    override fun accept(unit: T) {
        val b = activity
        b.setButtonsClickable(false)

        val fullAddressData = data
        if (fullAddressData == null || fullAddressData.addressSelected == null) {
            MarketplaceActivity.start(activity)
            activity.finish()
        } else {
            activity.viewModel.value.saveAddress(
                data!!.addressSelected!!,
                data.country,
                data.city
            )
        }
    }
}
