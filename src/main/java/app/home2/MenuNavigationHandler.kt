/*
 * A process step that routes the screen's pending deep link when it receives a
 * ValidateDeepLinkInMasterHome event; any other event passes through unchanged. If a deep link is
 * present, it observes the privacy policy state through NavigationObserver and asks for
 * acceptance. The observer then picks a destination from the link's type. Store-bound types go to
 * navigateToStore, which asks the address view model which store action applies. If there is no
 * deep link, the store list is shown and the step completes with CompletionMarker.
 */
package app.home2

import androidx.lifecycle.Observer
import app.process.ScreenEvent
import app.process.ProcessStep
import app.presentation2.AddressNavigationViewModel
import app.presentation2.LoginStateViewModel
import app.state.marker.DataState
import app.store.state.StoreAction
import app.util.Event
import com.velrevo.R
import com.velrevo.presentation.models.Store
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import user.privacy.PrivacyPolicyViewModel

class MenuNavigationHandler(
  val view: MenuView,
  val addressesNavigationViewModel: AddressNavigationViewModel,
  val userStateViewModel: LoginStateViewModel,
  val userPrivacyPolicyViewModel: PrivacyPolicyViewModel,
) : ProcessStep() {

  /**
   * The step suspends until the continuation is resumed or cancelled. On the deep-link path
   * NavigationObserver only ever cancels it, so that path never returns an event.
   */
  override suspend fun execute(event: ScreenEvent): ScreenEvent = suspendCancellableCoroutine { continuation ->
    when (event) {
      is ValidateDeepLinkInMasterHome -> {
        // On cancellation, removes every policy-state observer tied to the view's lifecycle. This
        // also runs when the observer cancels the step itself.
        continuation.invokeOnCancellation {
          userPrivacyPolicyViewModel.privacyPolicyState.removeObservers(view.lifecycle2)
        }
        // A blank link type counts as no deep link.
        if (view.deepLink.type.isNotBlank()) {
          userPrivacyPolicyViewModel.privacyPolicyState.observe(view.lifecycle2, NavigationObserver(continuation, this, event))
          // The observer is registered first, so it is already attached when acceptance is
          // requested.
          userPrivacyPolicyViewModel.acceptPrivacyPolicy(null)
        } else {
          view.showStoreList(event.stores)
          // CompletionMarker replaces the incoming event as the step's result.
          continuation.resume(CompletionMarker)
        }
      }
      else -> continuation.resume(event)
    }
  }

  /**
   * position is passed on as showStores' brandNameResId. The observer supplies string resource ids
   * here, for example R.string.general_cart for a cart link.
   */
  fun navigateToStore(stores: List<Store>, store: Store?, position: Int) {
    if (store != null) {
      // Each of the three listed StoreAction cases maps to its own view call. Any other action
      // falls back to the store list, as a missing store does.
      when (addressesNavigationViewModel.resolveButtonState(store.addressRequired, store.businessStatus)) {
        is StoreAction.OpenStore -> view.openStore(store, view.deepLink)
        is StoreAction.Refresh -> view.openStoreDeepLink(store, view.deepLink)
        is StoreAction.Back -> view.openBrandStore(store, view.deepLink)
        else -> view.showStores(stores, position)
      }
    } else {
      view.showStores(stores, position)
    }
  }

  /**
   * Observes the policy state for a single deep-link event. It holds the continuation so it can
   * end the suspended step.
   */
  class NavigationObserver(
    private val continuation: CancellableContinuation<ScreenEvent>,
    private val handler: MenuNavigationHandler,
    private val screenEvent: ScreenEvent
  ) : Observer<Event<DataState>> {

    override fun onChanged(it: Event<DataState>?) {
      // Null events, and events whose content is not handed out, are ignored.
      it?.getContentIfNotHandled()?.let { result ->
        when (result) {
          // The check is still running.
          is DataState.IdleState -> Unit
          is DataState.EmptyState -> {
            // An empty state shows an error and cancels the step, which also removes the observers
            // through invokeOnCancellation.
            handler.view.showError()
            continuation.cancel()
          }
          else -> {
            (screenEvent as ValidateDeepLinkInMasterHome).let { deepLinkEvent ->
              val stores = deepLinkEvent.stores
              // Any state other than idle or empty is treated as ready. The cast holds because
              // execute registers this observer only for ValidateDeepLinkInMasterHome.
              val deepLink = handler.view.deepLink
              // the store the deep link points to, if it is in the list
              val store = stores.firstOrNull {
                // Both the id and the express flag must match. For example, a link with storeId 12
                // and isExpress true skips a store with id 12 that is not express.
                it.storeId.toLong() == deepLink.storeId &&
                  it.isExpress == deepLink.isExpress
              }
              // Order types open order detail with createOrder true only for "pse". Types that are
              // not listed show the store list.
              when (deepLink.type) {
                "cart" -> handler.navigateToStore(stores, store, R.string.general_cart)
                "store" -> handler.navigateToStore(stores, store, R.string.general_store)
                "banner" -> handler.navigateToStore(stores, store, R.string.general_banner)
                "product" -> handler.navigateToStore(stores, store, R.string.general_product)
                "favorites" -> handler.navigateToStore(stores, store, R.string.general_favorites)
                "shelf" -> handler.navigateToStore(stores, store, R.string.general_shelf)
                "department" -> handler.navigateToStore(stores, store, R.string.general_department)
                "list_banners" -> handler.navigateToStore(stores, store, R.string.general_banners)
                "priteno" -> handler.navigateToStore(stores, store, R.string.general_brand_room)
                "pritenoStory" -> handler.navigateToStore(stores, store, R.string.deeplink_content_type_story)
                "storeStory" -> handler.navigateToStore(stores, store, R.string.deeplink_content_type_story)
                "Cancelled", "Dispatched", "order" -> handler.view.openOrderDetail(deepLink.orderId, deepLink.storeId.toString(), false)
                "pse" -> handler.view.openOrderDetail(deepLink.orderId, deepLink.storeId.toString(), true)
                "zendesk_notification" -> handler.view.openSupport()
                "account" -> {
                  // Without a session the account link goes to openDeepLink and the store list is
                  // shown.
                  if (handler.userStateViewModel.hasSession())
                    handler.view.openAccount(deepLink)
                  else {
                    handler.view.openDeepLink(deepLink)
                    handler.view.showStoreList(stores)
                  }
                }
                "orders" -> handler.view.setOrdersVisible(true)
                "credits" -> {
                  if (handler.userStateViewModel.hasSession())
                    handler.view.openCredits()
                  else
                    handler.view.showStoreList(stores)
                }
                else -> handler.view.showStoreList(stores)
              }
            }
            // These two calls run after every routed type and end the step. The cancellation also
            // removes the policy observers.
            handler.view.dismiss()
            continuation.cancel()
          }
        }
      }
    }
  }

}
