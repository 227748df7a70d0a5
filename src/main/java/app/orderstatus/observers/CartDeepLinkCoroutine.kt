/*
 * Suspend step that reorders a past order: it reads store id, express flag and order id from the
 * activity's current order details, saves the chosen store, maps the order's items into the cart
 * with the "status_tracker" origin, and opens the marketplace on a cart deep link.
 */
package app.orderstatus.observers

import app.presentation2.CartActionsViewModel
import app.presentation2.StoreChangeViewModel
import app.presentation2.mapCartProducts
import com.velrevo.domain.models.cartFromOrder.ProductsCartFromOrder
import com.velrevo.domain.models.Store
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity

class CartDeepLinkCoroutine(
  private val activity: OrderStatusActivity,
  private val store: Store,
  private val items: List<*>
) {
    suspend operator fun invoke() {
    // Missing order details fall back to store id 0, order id 0 and isExpress false.
    val storeId = activity.orderViewModel.orderDetails?.store?.id ?: 0L
    val isExpress = activity.orderViewModel.orderDetails?.isExpress == true
    val orderId = activity.orderViewModel.orderDetails?.id ?: 0L
    (activity.checkoutViewModel as StoreChangeViewModel).saveStore(store)
    @Suppress("UNCHECKED_CAST")
    (activity.appCacheProvider as CartActionsViewModel).mapCartProducts(items as List<ProductsCartFromOrder>, "status_tracker", orderId)
    val link =
      DeepLink(type = "cart", storeId = storeId, isExpress = isExpress)
    MarketplaceActivity.Launcher.start(activity, link = link)
  }

}
