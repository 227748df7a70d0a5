/*
 * Posts DeliveredOrdersReached once the user's delivered orders reach the configured requirement.
 */
package account.menu

import app.variant.Variant
import io.reactivex.functions.Consumer as d_2

class DeliveredOrdersCheckConsumer(private val menuFragment: AccountMenuFragment) : d_2<Any> {
    override fun accept(p1: Any) {
        val user = with(menuFragment) {
            this.viewModel.user
        }
        with(menuFragment) {
            // The check uses >=, so 5 delivered against a requirement of 5 posts the value. At 4,
            // nothing is posted at all.
            if (user.totalOrdersDelivered >= viewModel.configUC.repository.requiredDeliveredOrders()) {
                viewModel.userLiveData.value = Variant.DeliveredOrdersReached
            }
        }
    }
}
