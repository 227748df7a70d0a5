/*
 * Maps a main option index to an action on the order detail fragment: 0 refreshes the order detail
 * view model, 1 logs a share event and then runs ShareOrderLambda, and 2 goes to the help center.
 * Any other index does nothing.
 */
package orderstatus2

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AnotherOptionClickFunction(private val receiver: OrderDetailFragment): Function1<Int, Unit> {
    override fun invoke(mainOption: Int) {
        when (mainOption) {
            0 -> {receiver.orderDetailViewModel.refresh()
            }
            1 -> {
                // The order id is logged as a string, which is "null" when no order is loaded.
                receiver.featureFlagViewModel.logShareProductsListEvent(
                    receiver.orderDetailViewModel.orderDetails?.id.toString()
                )
                // The share runs in a coroutine on the fragment's lifecycle scope, so it starts
                // only after the event is logged and is cancelled when that lifecycle is
                // destroyed.
                receiver.lifecycleScope.launch { ShareOrderLambda(receiver)() }
            }
            2 -> receiver.goToHelpCenter()
            else -> {}
        }
    }
}
