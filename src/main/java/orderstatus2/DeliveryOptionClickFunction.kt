/*
 * Maps a delivery option index to an action on the order detail fragment: 0 opens the
 * delivery-times help screen, 2 starts the payment method change, and 3 reports who received the
 * order and then asks the listener to refresh. Any other index does nothing. Indices 0 and 3 act
 * only if the mainOptions entry at that index has showButton set.
 */
package orderstatus2

import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterDeliveryTimesActivity

class DeliveryOptionClickFunction(private val receiver: OrderDetailFragment): Function1<Int, Unit> {
    override fun invoke(data: Int) {
        when (data) {
            // Missing order fields fall back to a 0L zone, empty coordinates and a 0.0 delivery
            // amount.
            0 -> if (receiver.mainOptions[0].showButton) receiver.startActivity(
                receiver.context?.let { HelpCenterDeliveryTimesActivity.newIntent(
                    it,
                    receiver.orderDetailViewModel.orderDetails?.id,
                    receiver.orderDetailViewModel.orderDetails?.zoneId?.toLong() ?: 0L,
                    receiver.orderDetailViewModel.orderDetails?.userAddressLatitude
                        ?: "",
                    receiver.orderDetailViewModel.orderDetails?.userAddressLongitude
                        ?: "",
                    receiver.orderDetailViewModel.orderDetails?.deliveryAmount
                        ?: 0.0
                ) }
            )
            1 -> {
            }
            2 -> receiver.onChangePaymentMethodClicked()
            3 -> if (receiver.mainOptions[3].showButton) {
                // Reports the arrived-state string once the order status says the order arrived;
                // otherwise it reports the raw detail status.
                receiver.paymentMethodTracker
                    .trackReceivedBy(
                    receiver.orderDetailViewModel.orderDetails?.id.toString(),
                    if (receiver.orderStatusViewModel.orderStatus?.orderIsArrived() == true
                    ) receiver.getString(R.string.order_status_title_state_arrived_data)
                    else receiver.orderDetailViewModel.orderDetails?.status
                )
                receiver.orderDetailListener?.onOrderRefreshed()
            }
        }
    }
}
