/*
 * Turns order detail states into UI. Loading shows the loading indicator; a loaded order hides it,
 * requests the help center menu for that order's id and reports its delivery date; any other state
 * hides it, shows the fallback menu and reports an empty date to the host.
 */
package app.help

import androidx.lifecycle.Observer
import app.help.HelpCenterFragment.Companion.getListener
import app.help.HelpCenterFragment.Companion.ui
import loading.LoadingHelper
import orderdetails.OrderDetailsState

internal class OrderStateObserver<T>(
    private val fragment: HelpCenterFragment,
) : Observer<T> {
    override fun onChanged(value: T) {
        when (value) {
            is OrderDetailsState.Loading -> {
                LoadingHelper.showLoading(fragment)
            }

            is OrderDetailsState.OrderDetailsLoadedState -> {
                LoadingHelper.hideLoading(fragment)
                fragment.helpCenterViewModel.loadHelpCenterMenu(
                    value.orderDetails.id,
                    false,
                )
                fragment.getListener().onOrderDeliveryDate(value.orderDetails.deliveryDateUtc)
            }

            else -> {
                LoadingHelper.hideLoading(fragment)
                fragment.ui()
                fragment.getListener().onOrderDeliveryDate("")
            }
        }
    }
}
