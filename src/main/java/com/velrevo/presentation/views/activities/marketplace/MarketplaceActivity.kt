/*
 * Runs the marketplace home screen and carries out the view interfaces that its presenters and
 * delegates call back into. Each presenter is built lazily with this activity, and all of them are
 * gathered in lifecycleCallbacks for the base activity. Store data arrives through showStores,
 * showEmptyState or showTitle, which fill the three adapters, fade shimmers and layouts, and then
 * rewrite storeListState's stores list and hasLoaded flag before calling trackStoreStatus. A
 * posted block in showEmptyState reads hasLoaded, so the order of those writes matters. Every
 * onResume sends ReadyMarker through actionDispatcher, and the start launcher puts the "deepLink"
 * and "EXTRA_EMAIL" extras that the getters read.
 */
package com.velrevo.presentation.views.activities.marketplace

import home.HomeAdapter
import home.HomeItem
import home.StoreAdapter
import home.StoreListAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import animations.fadeIn
import animations.fadeOut
import animations.fadeOutGone
import app.banners.presentation.BannersViewModel
import app.ui.listeners2.BaseLifecycleActivity
import app.cart4.CartController
import com.google.android.material.appbar.AppBarLayout
import com.velrevo.R
import com.velrevo.mediaplayer.stories.SegmentedProgressBar
import com.velrevo.presentation.adapters.marketplace.MarketplaceAdapterLayoutManager
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.HomeStoreActivity
import com.velrevo.presentation.views.activities.addresses.AddressActivity
import com.velrevo.presentation.views.activities.addresses.SelectAddressActivity
import com.velrevo.presentation.views.activities.banners.BannerHomeDetailActivity
import com.velrevo.presentation.views.activities.credits.CreditActivity
import com.velrevo.presentation.views.activities.helpcenter.zendesk.MarketPlaceHelpCenterActivity
import com.velrevo.presentation.views.activities.login.PrivacyPoliciesActivity
import com.velrevo.presentation.views.activities.myAccount.MyAccountActivity
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity
import com.velrevo.presentation.views.delegates.marketplace.MarketplaceBannersDelegate
import app.navigation.drawer.PresenterLifecycle
import app.dialogs.DeepLinkErrorDialog
import orderstate.NavigationEvent
import marketplace.NavigationObserver
import marketplace.LoggedInObserver
import marketplace.StoreChangeObserver
import marketplace.StoreSelectedObserver
import marketplace.StoreUpdateObserver
import app.navigation.AddressNavigation
import views.hide as gone
import views.hide
import views.show
import kotlinx.android.synthetic.main.activity_marketplace.*
import account.menu.AccountMenuFragment
import account.menu.LoginFragment
import io.reactivex.disposables.CompositeDisposable as b_2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.home2.DeliveryEtaPresenter
import app.home2.DeliveryEtaView
import app.home2.HeaderHost
import app.home2.HomeStoresPresenter
import app.home2.HomeView
import app.home2.MainScreenView
import app.home2.MarketplaceBannersView
import app.home2.MasterHomeView
import app.home2.MenuPresenter
import app.home2.MenuView
import app.home2.OrderScoreStatePresenter
import app.home2.PromptView
import app.home2.ReadyMarker
import app.home2.RefreshPresenter
import app.home2.RefreshView
import processes.injectProcessesDelegate
import app.sheets.AddressErrorDialog
import app.sheets.ClosedStoreDialog
import app.store.state.StoreAction
import app.analytics.events.AddressTrackingLogger
import app.analytics.events.AuthTracker
import app.analytics.events.HelpTracker
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import extensions.dpToPx
import app.json.openChat
import app.presentation2.AddressNavigationViewModel
import app.presentation2.LoginStateViewModel
import app.presentation2.MenuViewModel
import app.presentation2.UserInfoViewModel

/**
 * Each interface member is met either by a getter that returns a synthetic view from
 * activity_marketplace or by a callback that changes views or starts another activity.
 */
class MarketplaceActivity :
        BaseLifecycleActivity(),
        MasterHomeView,
        PromptView,
        MainScreenView,
        DeliveryEtaView,
        RefreshView,
        HeaderHost,
        MenuView,
        HomeView,
        MarketplaceBannersView {

    /**
     * Receives lifecycleScope and the activity four times. It is first in lifecycleCallbacks, and
     * refresh sends ReadyMarker through it.
     */
    private val actionDispatcher by injectProcessesDelegate(lifecycleScope, this, this, this, this)

    override fun getLayoutId(): Int = R.layout.activity_marketplace

    /**
     * Cleared in onDestroy, after super.onDestroy has run.
     */
    private val disposables: b_2 = b_2()

    private val userSession: MenuViewModel by viewModel()

    private val storeAccessController: AddressNavigationViewModel by viewModel()

    private val marketplaceViewModel: LoginStateViewModel by viewModel()

    private val currentOrderViewModel: UserInfoViewModel by viewModel()

    private val bannersViewModel: BannersViewModel by viewModel()

    /**
     * The main store list's adapter. Its stores and states LiveData are observed by this activity.
     */
    private val storesAdapter: HomeAdapter by inject()

    /**
     * Used for the specialized section when exactly one marketplace store is shown.
     */
    private val specializedStoresAdapter: StoreListAdapter by inject()

    /**
     * Used as a two-column grid when the marketplace store count is not one. Its stores list is
     * cleared directly in showEmptyState.
     */
    private val gridStoresAdapter: StoreAdapter by inject()

    private val bannerAnalytics: ProductEventsTracker by inject()

    private val marketplaceFilters: AddressTrackingLogger by inject()

    private val storesProcessor: AuthTracker by inject()

    private val helpCenterTracker: HelpTracker by inject()

    private val storeRouter: ScreenEventsDispatcher by inject()

    private val marketplaceSelector by lazy { CartController(this) }

    /**
     * Holds the stores list and the hasLoaded flag that showStores, showTitle and showEmptyState
     * rewrite before calling trackStoreStatus.
     */
    private val storeListState by lazy { HomeStoresPresenter(this, marketplaceFilters, storeRouter) }

    private val presenter by lazy {
        // Its isLoggedInState and isDrawerOpen drive isLoggedIn and the back handling. onCreate
        // calls its setUp.
        MenuPresenter(this, this, userSession, marketplaceViewModel, marketplaceSelector, storesProcessor, helpCenterTracker, storeRouter)
    }

    private val storeViewState by lazy { DeliveryEtaPresenter(this, storeAccessController) }

    private val navigationDelegate by lazy { RefreshPresenter(this) }

    /**
     * Reads the synthetic view orderScoreMainComponent, so it must not be created before the
     * layout from getLayoutId is inflated. The lazy delegate defers creation until first use.
     */
    private val scoreComponentPresenter by lazy { OrderScoreStatePresenter(this, orderScoreMainComponent, marketplaceViewModel) }

    private val bannersDelegate by lazy { MarketplaceBannersDelegate(this, bannersViewModel, bannerAnalytics) }

    override val button: Button
        get() = btnRetry

    override val recyclerView: RecyclerView
        get() = rcvBanners

    override val emailIntent: Intent?
        get() = intent?.extras?.getParcelable<Intent>("EXTRA_EMAIL")

    override fun getLifecycleCallbacks(): List<PresenterLifecycle> = lifecycleCallbacks

    /**
     * The JvmName keeps this property's JVM getter from clashing with the getLifecycleCallbacks
     * override above, which would otherwise share the name getLifecycleCallbacks.
     */
    @get:JvmName("lifecycleCallbacksList")
    private val lifecycleCallbacks: List<PresenterLifecycle> by lazy {
        // The first read of this list forces all seven lazy presenters to be created, in this
        // order.
        listOf(
            actionDispatcher,
            presenter,
            storeViewState,
            storeListState,
            navigationDelegate,
            scoreComponentPresenter,
            bannersDelegate
        )
    }

    override fun showStoreList(stores: List<Store>) {
        // Also runs as the dismiss action of the deep-link error dialog, so banners load for those
        // stores after the dialog closes.
        bannersViewModel.loadHomeBanners(stores)
    }

    override fun setBannersEnabled(enabled: Boolean, collapsed: Boolean) {
        // Worked cases: enabled and collapsed gives black700, enabled and not collapsed gives
        // blue500, and disabled gives white whatever collapsed is.
        txvLabelHelpCenter.setTextColor(ContextCompat.getColor(this, if (enabled && collapsed) R.color.black700 else if (enabled && !collapsed)
                R.color.blue500 else R.color.white))
        tbHelpCenter.setBackgroundResource(if (enabled) R.drawable.ic_button_help_home_white else R.drawable.ic_button_help_home_black)
    }

    override fun showTitle(message: String?) {
        // A null message falls back to the generic something-is-wrong string.
        txvMessageSomethingIsWong.text = message ?: getString(R.string.error_network_message_something_is_wrong)

        // The error layout appears only after both shimmers have finished their 100 ms fades, one
        // after the other.
        shmMarketplaceLoadingShimmer.fadeOut(100L) {
            shmBannersLoadingShimmer.fadeOut(100L) {
                layoutErrorResponse.show()
            }
        }
        // Empties the stores while setting hasLoaded to true. A fade-in that showEmptyState has
        // already posted then returns early, so no shimmer covers the error layout.
        val list = emptyList<Store>()
        storeListState.stores.clear()
        storeListState.stores.addAll(list)

        storeListState.hasLoaded.set(true)

        // Runs only after the stores and flag are updated, as in showStores.
        storeListState.trackStoreStatus()

    }

    override fun showBanners() {
        txvMarketplaceGreeting.show()
        txvMarketplaceWhatDoYouNeedToday.show()
    }

    override fun hideBanners() {
        txvMarketplaceGreeting.gone()
        txvMarketplaceWhatDoYouNeedToday.gone()
    }

    override val linearLayout: LinearLayoutCompat
        get() =tbHelpCenter

    override fun setBannerTiming(bannerId: Long, storeId: Long, zoneId: Long) {
        // Opens the banner detail screen. The ids go under the keys that screen reads: bannerId,
        // storeId and zoneId.
        val intent = Intent(this, BannerHomeDetailActivity::class.java)
        intent.putExtra("bannerId", bannerId)
        intent.putExtra("storeId", storeId)
        intent.putExtra("zoneId", zoneId)
        startActivity(intent)
    }

    override val titleView: AppCompatTextView
        get() = txvMarketplaceDeliveryLocation

    override fun setAppBarExpanded(expanded: Boolean) {
        // True shows the banners list and false hides it. No other view changes.
        if (expanded) rcvBanners.show() else rcvBanners.hide()
    }

    override val drawerLayout: DrawerLayout
        get() = drlHome

    override val progressBar: SegmentedProgressBar
        get() = spbBanners

    /**
     * Starts with an empty DeepLink. navigateToHome reuses whatever fragment openDeepLink last
     * stored here.
     */
    private var deepLinkFragment: LoginFragment = LoginFragment.newInstance(DeepLink())

    override fun navigateToHome() {
        replaceFragment(deepLinkFragment)
    }

    override fun openOrderDetail(orderId: Long, storeId: String, pse: Boolean) {
        val intent = Intent(this, OrderStatusActivity::class.java)
        intent.putExtra("order_id", orderId)
        intent.putExtra("come_from_store", false)
        intent.putExtra("come_from_checkout", false)
        intent.putExtra("isPaymentMethodPse", pse)
        intent.putExtra("store_id", storeId)
        // The cast to Parcelable? picks the putExtra(String, Parcelable) overload, so the survey
        // extra is stored as null.
        intent.putExtra("survey", null as Parcelable?)
        startActivity(intent)
    }

    override fun setBannerControls(enabled: Boolean, collapsed: Boolean) {
        // Worked cases: enabled and not collapsed hides only whiteView, enabled and collapsed
        // hides only blurView, and disabled shows both. The enabled branch never shows either
        // view.
        if (enabled) {
            if (!collapsed) whiteView.hide() else blurView.hide()
        } else {
            blurView.show()
            whiteView.show()
        }
    }

    override fun showEmptyState() {
        // Resets all three adapters and hides every content section, leaving the screen ready for
        // the loading shimmers.
        storesAdapter.submitList(emptyList())
        specializedStoresAdapter.submitList(ArrayList())

        gridStoresAdapter.stores.clear()
        // The grid adapter's list is cleared in place, so it has to be told explicitly that its
        // data changed.
        gridStoresAdapter.notifyDataSetChanged()

        layoutErrorResponse.gone()

        cnlBanners.gone()
        txvMarketplaceGreeting.gone()
        txvMarketplaceWhatDoYouNeedToday.gone()

        txvMarketplaceDeliveryLocation.gone()
        rcvMarketplaceStoreList.gone()
        txvSpecializedStoresMarketplace.gone()
        txvDeliveryInMarketplace.gone()
        rcvSpecializedStores.gone()
        imvFooterMarketplace.gone()

        // Fades in only when the marketplace shimmer is not already visible. The post delays the
        // fade-in until after the current layout pass.
        if (shmMarketplaceLoadingShimmer.visibility != View.VISIBLE) {
            nsvContestStores.post {
                // Stores that came before this ran (an answer ahead of the first layout) have faded
                // the shimmer out; fading it in now would cancel that fade and the lists it fills.
                if (storeListState.hasLoaded.get()) return@post
                shmBannersLoadingShimmer.fadeIn(100L)
                shmMarketplaceLoadingShimmer.fadeIn(100L)
            }
        }
        // Resets the flag after posting. The posted block reads it when it runs, so a showStores
        // call arriving in between sets it to true and cancels the fade-in.
        storeListState.stores.clear()
        storeListState.hasLoaded.set(false)
    }

    override fun showPrompt() {
        // Removes every CurrentOrders header item from the main list and keeps the other items in
        // their order.
        storesAdapter.submitList(storesAdapter.currentList.filter { item ->
            item !is HomeItem.CurrentOrders
        })
    }

    override fun showStores(stores: List<Store>) {
        // Velrevo stores go to the main list, marketplace stores to the specialized one
        val velrevoStores = stores.filter { it.type == "Velrevo" }
        // Types are matched exactly. A store of any other type goes into neither list, but it is
        // still kept in storeListState below.
        val marketplaceStores = stores.filter { it.type == "Marketplace" }

        rcvMarketplaceStoreList.apply {
            adapter = storesAdapter
            layoutManager = MarketplaceAdapterLayoutManager(this@MarketplaceActivity)
            itemAnimator = DefaultItemAnimator()
        }
        // One marketplace store gives a full-width list with no side margins. Zero or several give
        // a two-column grid with 12 dp side margins. For example, three stores fill two grid rows,
        // two and one. Zero stores configure the grid, but the section stays hidden.
        if (marketplaceStores.size == 1) {
            val params = rcvSpecializedStores.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = 0
            params.rightMargin = 0
            rcvSpecializedStores.apply {
                layoutParams = params
                adapter = specializedStoresAdapter
                layoutManager = MarketplaceAdapterLayoutManager(this@MarketplaceActivity)
                itemAnimator = DefaultItemAnimator()
            }
        } else {
            val margin = dpToPx(12.0f, this)
            val params = rcvSpecializedStores.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = margin.toInt()
            // The right margin copies the converted left value, so both sides match.
            params.rightMargin = params.leftMargin
            rcvSpecializedStores.apply {
                layoutParams = params
                adapter = gridStoresAdapter
                layoutManager = GridLayoutManager(this@MarketplaceActivity, 2)
                itemAnimator = DefaultItemAnimator()
            }
        }
        // The observers are registered on every showStores call, so the earlier ones for this
        // owner are removed first and each LiveData keeps a single observer.
        gridStoresAdapter.events.removeObservers(this)
        storesAdapter.stores.removeObservers(this)
        specializedStoresAdapter.stores.removeObservers(this)
        gridStoresAdapter.events.observe(this, StoreChangeObserver(this))
        storesAdapter.stores.observe(this, StoreSelectedObserver(this))
        specializedStoresAdapter.stores.observe(this, StoreUpdateObserver(this))

        // The adapters are filled only inside the fade-out callback, about 100 ms later. The list
        // fade-ins are posted so they run after the list has laid out.
        shmMarketplaceLoadingShimmer.fadeOut(100L) {
            val hasSpecializedStores = marketplaceStores.isNotEmpty()
            txvMarketplaceDeliveryLocation.fadeIn(100L)
            rcvMarketplaceStoreList.post {
                rcvMarketplaceStoreList.fadeIn(100L)
                if (hasSpecializedStores) {
                    txvSpecializedStoresMarketplace.fadeIn(100L)
                    txvDeliveryInMarketplace.fadeIn(100L)
                    rcvSpecializedStores.fadeIn(100L)
                }
                imvFooterMarketplace.fadeIn(100L)
            }
            // Hides an error layout that an earlier showTitle may have shown.
            layoutErrorResponse.gone()
            storesAdapter.updateStores(velrevoStores)
            specializedStoresAdapter.submitList(marketplaceStores)
            // Both specialized adapters get the marketplace stores, whichever of the two is
            // attached to the view.
            gridStoresAdapter.updateItems(marketplaceStores)
        }
        // Written right away, before the fade callback fills the adapters. It includes stores of
        // every type.
        storeListState.stores.clear()
        storeListState.stores.addAll(stores)

        storeListState.hasLoaded.set(true)

        storeListState.trackStoreStatus()
    }

    override fun openBrandStore(store: Store, deepLink: DeepLink) {
        AddressActivity.startWithStore(this, store, false, deepLink)
    }

    override fun openStore(store: Store, deepLink: DeepLink) {
        HomeStoreActivity.start(this, store, deepLink)
    }

    override fun openStoreDeepLink(store: Store, deepLink: DeepLink) {
        SelectAddressActivity.startWithDeepLink(this, store, deepLink)
    }

    override fun openCredits() {
        startActivity(Intent(this, CreditActivity::class.java))
    }

    override fun openDeepLink(deepLink: DeepLink) {
        // Stores the new fragment so that navigateToHome shows it again later. The drawer then
        // opens from the start edge with animation.
        deepLinkFragment = LoginFragment.newInstance(deepLink)
        replaceFragment(deepLinkFragment)
        drawerLayout.openDrawer(GravityCompat.START, true)
    }

    override fun openAccount(deepLink: DeepLink) {
        // CLEAR_TOP removes any activities above an existing MyAccountActivity in the task.
        val intent = Intent(this, MyAccountActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("deepLink", deepLink)
        startActivity(intent)
    }

    override fun setOrdersVisible(isDeepLink: Boolean) {
        val intent = Intent(this, MyOrdersActivity::class.java)
        intent.putExtra("isDeepLink", isDeepLink)
        startActivity(intent)
    }

    override fun openSearch() {
        // The help click is tracked before the help center opens.
        helpCenterTracker.trackHelpClicked()
        startActivity(Intent(this, MarketPlaceHelpCenterActivity::class.java))
    }

    override fun openSupport() {
        // Chat opens with the user's name, phone and email taken from currentOrderViewModel.
        openChat(currentOrderViewModel.getFullName(), currentOrderViewModel.getPhone(), currentOrderViewModel.getEmail())
    }

    override fun showStores(stores: List<Store>, messageResource: Int) {
       // The stores are not put into the lists here. Dismissing the dialog only tracks the missing
       // deep link and loads banners for those stores.
       val sheet = DeepLinkErrorDialog().apply {
           setTitle(this@MarketplaceActivity.getString(messageResource))
           setDismissAction {
               bannerAnalytics.trackDeeplinkNotFound()
               showStoreList(stores)
           }
       }
        sheet.show(supportFragmentManager, "DeepLinkNotFoundDialog")
    }

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = srlMarketplace

    override val toolbar: Toolbar
        get() = tbMarketplace

    /**
     * Menu visibility follows the session in marketplaceViewModel, while isLoggedIn reads the
     * presenter's flag.
     */
    override fun isMenuVisible(): Boolean = marketplaceViewModel.hasSession()

    override fun isLoggedIn(): Boolean = presenter.isLoggedInState

    fun replaceFragment(fragment: Fragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // A fragment that has not been added yet has a null tag, so the replacement goes into
        // frmLayout without a tag. commit runs asynchronously.
        transaction.replace(R.id.frmLayout, fragment, fragment.tag)
        transaction.commit()
    }

    override fun dismiss() {
        // After this, the deepLink getter returns an empty DeepLink.
        intent.removeExtra("deepLink")
    }

    override fun clearDeepLinkArgument() {
        // Does nothing when the fragment has no arguments bundle.
        deepLinkFragment.arguments?.remove("deepLink")
    }

    override val deepLink: DeepLink
        get() = intent?.getParcelableExtra<DeepLink>("deepLink") ?: DeepLink()

    override fun refresh() {
        actionDispatcher.launch(ReadyMarker)
    }

    override val appBarLayout: AppBarLayout
        get() = appBarLayoutStores

    override val constraintLayout: ConstraintLayout
        get() = cnlBanners

    /**
     * showLoading and hideLoading touch only the banners shimmer. hideLoading uses the gone
     * variant of the fade-out.
     */
    override fun showLoading() { shmBannersLoadingShimmer.fadeIn(100L) }

    override fun hideLoading() { shmBannersLoadingShimmer.fadeOutGone(100L) }

    override fun showError() {
        // Opens the privacy policies screen with its funnel extras and a null country, and adds
        // CLEAR_TASK.
        val intent = Intent(this, PrivacyPoliciesActivity::class.java)
        intent.putExtra("comeFromUpdate", true)
        intent.putExtra("valueFunnelStep", "init")
        intent.putExtra("country", null as Parcelable?)
        intent.putExtra("isFromStore", false)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
    }

    override fun showMessage(state: NavigationEvent) {
        // Adds a CurrentOrders header with this state only when the first item is not already one.
        // If a header is already there, the list stays unchanged and keeps the old state.
        storesAdapter.submitList(
                if (storesAdapter.currentList.firstOrNull() !is HomeItem.CurrentOrders) {
                    listOf(HomeItem.CurrentOrders(state)) + storesAdapter.currentList
                } else {
                    storesAdapter.currentList
                }
        )
        // Scrolls to the top so the header is visible.
        rcvMarketplaceStoreList.scrollToPosition(0)
    }

    override val searchText: String
        get() = deepLink.type

    override val lifecycleOwner: LifecycleOwner
        get() = this

    override val activity: FragmentActivity
        get() = this

    override fun openAddresses() {
        // Passes the current navigation state and "menu" as the source.
        AddressNavigation.openAddressSelection(storeAccessController.getNavigationState(), this, "menu", null)
    }

    override fun showAccountMenu() {
        replaceFragment(AccountMenuFragment())
    }

    override fun onBackPressed() {
        // For a logged-in user with the drawer open, back closes the drawer through the
        // presenter's drawer flag. Otherwise back gets the default behaviour.
        if (presenter.isLoggedInState) {
            if (presenter.isDrawerOpen) {
                presenter.isDrawerOpen = false
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // While it runs, deep links come to it (ManagerDeepLinkActivity reads this).
        com.velrevo.app.AppController.marketplaceState = appstate.AppMode.Enabled

        // Routes a store chosen through the presenter to onStoreSelected below.
        presenter.setUp(onStoreSelected = { store -> onStoreSelected(store) })

        bindUserGreeting()

        // Login changes are handled by LoggedInObserver, which is bound to this activity's
        // lifecycle.
        marketplaceViewModel.isLoggedIn.observe(this, LoggedInObserver(this))
        // A tap on the current-orders shortcut opens the order or the order list.
        storesAdapter.states.observe(this, NavigationObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
        // Undoes the marketplaceState set in onCreate.
        com.velrevo.app.AppController.marketplaceState = appstate.AppMode.Default
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, so ReadyMarker is sent again each time.
        refresh()
    }

    override fun setRefreshing(enabled: Boolean) {
        // Enabled shows the black hamburger icon, and disabled shows the white one.
        tbMarketplace.navigationIcon = ContextCompat.getDrawable(this, if (enabled) R.drawable.ic_hamburger_menu_black else R.drawable.ic_hamburger_menu_white)
    }

    fun onStoreSelected(store: Store) {
        // Tracks the store title and business status before any navigation starts.
        marketplaceFilters.trackStoreSelected(store.title, store.businessStatus.name)
        // The action depends on whether the store needs an address and on its business status.
        // Each StoreAction case opens a different screen or dialog.
        val action = storeAccessController.resolveButtonState(store.addressRequired, store.businessStatus)
        when (action) {
            is StoreAction.OpenStore -> HomeStoreActivity.start(this, store)
            is StoreAction.Dismiss -> {
                val dialog = AddressErrorDialog(this)
                dialog.setCurrentStore(store)
                dialog.show()
            }

            is StoreAction.Refresh -> SelectAddressActivity.start(this, store, false)

            is StoreAction.Back -> AddressActivity.startWithStore(this@MarketplaceActivity, store)
            is StoreAction.ShowClosedStore -> ClosedStoreDialog(this).show()
        }
    }

    fun bindUserGreeting() {
        // The user counts only when the first name is not blank.
        val user = userSession.getUser().takeIf { user -> user.firstName.isNotBlank() }

        if (null != user) {
            // If no user qualifies, the greeting keeps the text it already has.
            txvMarketplaceGreeting.text = getString(R.string.general_greeting_user, user.firstName)
        }
    }

    companion object Launcher {

        /**
         * newTask starts a fresh task with CLEAR_TASK and NEW_TASK. Otherwise CLEAR_TOP clears
         * activities above an existing instance. The email intent and the deep link are always put
         * as extras.
         */
        fun start(
            context: Context,
            extraEmail: Intent? = null,
            link: DeepLink = DeepLink(),
            newTask: Boolean = false
        ) {
            val intent = Intent(context, MarketplaceActivity::class.java).apply {
                putExtra("EXTRA_EMAIL", extraEmail)
                putExtra("deepLink", link)
                if (newTask) {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                } else {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }
            }
            context.startActivity(intent)
        }
    }
}
