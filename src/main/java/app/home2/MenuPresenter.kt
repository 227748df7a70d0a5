/*
 * Drawer presenter for the main screen menu. It wires the toolbar and the drawer, watches login
 * and user LiveData through observer objects bound to the view's lifecycle, and ties the cart
 * controller's subscription to the screen lifecycle. The cart controller is subscribed at
 * construction, unsubscribed on pause and resubscribed on resume only when needed. setUp stores
 * the store-selection callback for other code to read.
 */
package app.home2

import androidx.appcompat.app.AppCompatActivity
import app.analytics.events.AuthTracker
import app.analytics.events.HelpTracker
import app.analytics.events.ScreenEventsDispatcher
import app.analytics.events.UserMenuSelectedEvent
import app.cart4.CartController
import io.reactivex.disposables.CompositeDisposable
import com.velrevo.presentation.models.Store
import app.navigation.drawer.DrawerNavigationClickListener
import app.navigation.drawer.DrawerPresenter
import app.presentation2.LoginStateViewModel
import app.presentation2.MenuViewModel

class MenuPresenter(
  val activity: AppCompatActivity,
  val view2: MainScreenView,
  val menuViewModel: MenuViewModel,
  val userStateViewModel: LoginStateViewModel,
  val handlerCartEvents: CartController,
  val menuEventsDispatcher: AuthTracker,
  val helpCenterZendeskEventsDispatcher: HelpTracker,
  val trackScreenEventsDispatcher: ScreenEventsDispatcher
) : DrawerPresenter(view2) {

  /** Set by LoggedInObserver from the login state. */
  var isLoggedIn: Boolean = false

  /** Given by the screen in setUp. */
  var onStoreSelected: (Store) -> Unit = {}

  /**
   * Read-only view of isLoggedIn, which the observer keeps writing to.
   */
  val isLoggedInState: Boolean
    get() = isLoggedIn

  private val bannerTimer by lazy { CompositeDisposable() }

  init {
    // Subscribing in init makes the cart controller active from construction, before any onResume.
    handlerCartEvents.subscribe()
  }

  override fun setupNavigation() {
    view.toolbar.setNavigationOnClickListener(DrawerNavigationClickListener(this))
    userStateViewModel.isLoggedIn.observe(view2.lifecycle2, LoggedInObserver(this))
    // The first lambda logs the screen name from the session state plus a menu-selected event; the
    // second lambda navigates home.
    setupDrawer({
      trackScreenEventsDispatcher.trackScreen(if (userStateViewModel.hasSession()) "menu" else "login/registration")
      menuEventsDispatcher.logEvent(UserMenuSelectedEvent(menuEventsDispatcher))
    }) {
      view2.navigateToHome()
    }
    menuViewModel.userLiveData.observe(view2.lifecycle2, UserObserver(this))
  }

  fun setUp(onStoreSelected: (Store) -> Unit) {
    this.onStoreSelected = onStoreSelected
  }

  override fun onPause() {
    handlerCartEvents.unsubscribe()
  }

  override fun onResume() {
    // Subscription resumes with the screen only if it is not already active, avoiding a double
    // subscription.
    handlerCartEvents.subscribeIfNeeded()
  }

  override fun onDestroy() {
    // bannerTimer is lazy, so reading it here creates it if it was never used, then disposes it.
    bannerTimer.dispose()
  }

}
