/*
 * Screen contract that MenuNavigationHandler uses to route deep links. It supplies the pending
 * deep link and a lifecycle, and takes navigation commands for stores, orders, account, credits,
 * support and the store list.
 */
package app.home2

import app.navigation.drawer.LifecycleOwnerProvider
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.Store

interface MenuView : LifecycleOwnerProvider {
  fun showStoreList(stores: List<Store>)
  fun openDeepLink(deepLink: DeepLink)
  fun showError()
  fun setOrdersVisible(visible: Boolean)
  fun dismiss()
  fun openStore(store: Store, deepLink: DeepLink)
  fun openStoreDeepLink(brand: Store, deepLink: DeepLink)
  fun openBrandStore(store: Store, deepLink: DeepLink)
  fun openAccount(deepLink: DeepLink)
  fun openCredits()
  fun openOrderDetail(orderId: Long, storeName: String, createOrder: Boolean)
  fun openSupport()
  fun showStores(source: List<Store>, brandNameResId: Int)
  val deepLink: DeepLink
  fun clearDeepLinkArgument()
}
