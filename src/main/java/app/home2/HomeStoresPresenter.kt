/*
 * Presenter for the home store list whose only work is analytics. On stop it reports a screen name
 * chosen from login and menu state. trackStoreStatus logs a home-opened event with counts of
 * available, unavailable and closed stores and whether a search query is present. The other
 * lifecycle callbacks are empty. hasLoaded and stores are only read here, so they must be filled
 * from outside before anything is logged.
 */
package app.home2

import android.content.Intent
import app.analytics.events.AddressTrackingLogger
import app.analytics.events.HomeOpenedEventLambda
import app.analytics.events.ScreenEventsDispatcher
import app.navigation.drawer.PresenterLifecycle
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import java.util.concurrent.atomic.AtomicBoolean

class HomeStoresPresenter(
  val view: HomeView,
  val eventsDispatcher: AddressTrackingLogger,
  val screenDispatcher: ScreenEventsDispatcher
) : PresenterLifecycle {
  val hasLoaded = AtomicBoolean(false)
  val stores = mutableListOf<Store>()
  override fun onStop() {
    if (!view.isLoggedIn()) {
      screenDispatcher.trackScreen("master_home")
    } else {
      screenDispatcher.trackScreen(if (view.isMenuVisible()) "menu" else "login/registration")
    }
  }

  override fun onDestroy() {
  }

  override fun onBackPressed() {
  }

  override fun onStart() {
  }

  override fun onPause() {
  }

  override fun setupNavigation() {
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
  }

  fun trackStoreStatus() {
    // Nothing is logged for a logged-in view or while hasLoaded is still false.
    if (!view.isLoggedIn() && hasLoaded.get()) {
      val closed = stores.count { it.businessStatus == StoreStatus.CLOSED }
      val opened = stores.count { it.businessStatus == StoreStatus.AVAILABLE }
      val unavailable = stores.count { it.businessStatus == StoreStatus.UNAVAILABLE }
      // A query of only whitespace counts as no query.
      val hasQuery = view.searchText.isNotBlank()
      eventsDispatcher.logEvent(HomeOpenedEventLambda(eventsDispatcher, opened, unavailable, closed, hasQuery))
    }
  }
}
