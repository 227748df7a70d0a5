/*
 * Deferred action that, when invoked, asks the activity to navigate to the marketplace reorder
 * flow with the held items and store.
 */
package app.orderstatus.observers

import com.velrevo.domain.models.Store
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity

class ReloadStoreAction(
  private val activity: OrderStatusActivity,
  private val items: List<*>,
  private val store: Store
) : () -> Unit {
  override fun invoke() {
    activity.navigateToMarketplaceReorder(items, store)
  }
}
