/*
 * Hosts a store's home screen: a four-page pager switched by a bottom navigation bar, plus routing
 * of links that arrive with the launching intent or a later one. The store and the link travel as
 * the intent extras "EXTRA_STORE" and "deepLink". getStore and deepLink read them back on every
 * access, so removing an extra changes what later calls see. onCreate wires view-model LiveData
 * and Rx streams, and HomeStoreStateObserver turns the states of bannerViewModel into calls back
 * onto this activity, such as goFavorites, openBanner or openCatalogLink. onCreate subscriptions
 * end in onDestroy; the store-change and promotions subscriptions follow onResume and onPause.
 */
package com.velrevo.presentation.views.activities

import app.analytics.events.AddressTrackingLogger
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStore
import app.cart4.CartController
import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity
import com.velrevo.presentation.views.components.BannerFreeDeliveryComponent
import com.velrevo.presentation.views.shoppingcart.ShoppingCartActivity
import app.deeplink2.DeepLinkPresenter as CartPresenter
import app.deeplink2.FeaturedPresenter as DeepLinkPresenter
import app.deeplink2.DeepLinkView
import app.deeplink2.FeaturedView
import app.dialogs.DeepLinkErrorDialog
import app.events.AppEvents
import events.NavigationEvents
import app.events.ShelfEvents
import views.hide as gone
import views.show as visible
import app.home.HomeStoreStateViewModel
import homestore.HomeStoreViewModel
import app.home.StoreDataViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_home_store.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import adapters.TabbedFragmentPagerAdapter
import app.navigation.drawer.PresenterLifecycle
import app.prizes.CampaignViewModel
import storehome.DepartmentsFragment
import storehome.FavoritesFragment
import storehome.FeaturedFragment
import storehome.OrdersStoreFragment
import app.ui.listeners2.BaseLifecycleActivity
import app.ui.listeners2.HomeStoreNavigationConsumer
import android.view.View
import utils.BundleBuilder
import app.presentation2.SaveStoreViewModel
import app.presentation2.StoreChangeViewModel

/**
 * Implements both DeepLinkView and FeaturedView, so the presenters built below are handed this
 * activity and call back into its open*, showMessage and clearDeepLink members.
 */
class HomeStoreActivity : BaseLifecycleActivity(), DeepLinkView, FeaturedView,
    FavoritesFragment.FavoritesListener {

    private val storeTheme: StoreDataViewModel by viewModel()

    private val storeChangeViewModel: StoreChangeViewModel by viewModel()

    private val initViewModel: SaveStoreViewModel by viewModel()

    private val homeStoreViewModel: HomeStoreViewModel by viewModel()

    private val campaignUseCase: CampaignViewModel by viewModel()
    /**
     * Owned by this activity and passed as the construction parameter of bannerViewModel.
     */
    private val viewModelStore = ViewModelStore()
    private val bannerViewModel: HomeStoreStateViewModel by viewModel { parametersOf(viewModelStore) }

    /**
     * storeRepository and sessionManager are both injected as ProductEventsTracker; the first
     * tracks a dismissed not-found dialog in showMessage, the second goes to the featured
     * presenter.
     */
    private val storeRepository: ProductEventsTracker by inject()
    private val navigator: ScreenEventsDispatcher by inject()
    private val sessionManager: ProductEventsTracker by inject()

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    val promotionsHelper: CartController by lazy { CartController(this) }

    /**
     * Runs during construction, before onCreate, so reading promotionsHelper here builds the lazy
     * CartController as soon as the activity object exists.
     */
    init {
        promotionsHelper.subscribe()
    }

    /**
     * Types here are import aliases: cartPresenter is an app.deeplink2.DeepLinkPresenter and
     * deepLinkPresenter is an app.deeplink2.FeaturedPresenter.
     */
    private val cartPresenter: CartPresenter by lazy { CartPresenter(this) }
    private val deepLinkPresenter: DeepLinkPresenter by lazy {
        DeepLinkPresenter(this, sessionManager, navigator)
    }

    /**
     * Returned from getLifecycleCallbacks, so the base activity receives the presenters in this
     * order.
     */
    private val sections by lazy {
        listOf<PresenterLifecycle>(deepLinkPresenter, cartPresenter)
    }

    /**
     * resumeDisposable holds the store-change subscription made on each resume; createDisposable
     * holds the ProductAdded subscription made once in onCreate.
     */
    private var resumeDisposable: Disposable? = null
    private var createDisposable: Disposable? = null

    private var animator: ObjectAnimator? = null
    private var animatorSet: AnimatorSet? = null

    internal lateinit var homeStorePagerAdapter: TabbedFragmentPagerAdapter
    /**
     * Index of the visible pager page, 0 to 3 in the order the fragments are added; selectTab
     * compares against it to detect reselection.
     */
    internal var currentTab = 0

    companion object Launcher {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP is always set; with SINGLE_TOP as well (isFirstResource true) an
         * existing instance on top gets onNewIntent, otherwise it is finished and recreated. A
         * null store or the default empty DeepLink is still put as an extra.
         */
        fun start(
            from: Context,
            store: Store? = null,
            deepLink: DeepLink = DeepLink(),
            isFirstResource: Boolean = true
        ) {
            val intent = Intent(from, HomeStoreActivity::class.java)
            intent.putExtra("EXTRA_STORE", store)
            intent.putExtra("deepLink", deepLink)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

            if (isFirstResource)
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

            from.startActivity(intent)
        }
    }

    override fun getLifecycleCallbacks(): List<PresenterLifecycle> {
        return sections
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While it runs, deep links to its store come to it (ManagerDeepLinkActivity reads this).
        com.velrevo.app.AppController.homeStoreState = appstate.AppMode.Enabled
        // Skipped when the intent carries no store; the store is saved before setUpHomeStore runs.
        getStore()?.let {
            initViewModel.saveStore(it)
        }

        homeStoreViewModel.uiState.observe(this, Observer { isLoading ->
            if (isLoading == true) showLoading() else hideLoading()
        })
        // The cast throws if the layout's view is not a BannerFreeDeliveryComponent; once added,
        // the component follows this activity's lifecycle.
        lifecycle.addObserver(cvBannerFreeDelivery as BannerFreeDeliveryComponent)

        homeStoreViewModel.setUpHomeStore()

        // OpenDepartments selects the departments item, which moves the pager through the listener
        // set further down; the other two events are forwarded to the shelf stream consumed below.
        disposables.add(
            ShelfEvents.rxStoreEvent.hide()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ event ->
                    if (event is ShelfEvents.StoreEvent.OpenDepartments)
                        bnvHomeStore.selectedItemId = R.id.departmentsFragment
                    // A department or the banner list that a link asks for opens in the current tab.
                    else if (event is ShelfEvents.StoreEvent.OpenDepartment) ShelfEvents.openShelves(event.bundle)
                    else if (event is ShelfEvents.StoreEvent.OpenBannerList)
                        ShelfEvents.shelfSubject.onNext(ShelfEvents.Event.OpenBannerList(event.bundle))
                }, Throwable::printStackTrace)
        )

        // The observer gets this activity as its contract and calls back into it for every state.
        bannerViewModel.stateLiveData.observe(this, HomeStoreStateObserver(this))

        // A department, its shelves or the banner list open in the current tab.
        disposables.add(
            ShelfEvents.shelfSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HomeStoreNavigationConsumer(this), Throwable::printStackTrace)
        )

        homeStorePagerAdapter = TabbedFragmentPagerAdapter(supportFragmentManager)
        // fromDeepLink is false for an empty link type and for "favorites", since that link opens
        // page 2 rather than the featured page.
        val featuredArguments = BundleBuilder.bundleOf(
            Pair("store", getStore()),
            Pair("fromDeepLink", deepLink.type.isNotBlank() && deepLink.type != "favorites")
        )
        // One bundle instance is shared by the departments, favorites and orders pages.
        val departmentsFavoritesArguments = BundleBuilder.bundleOf(Pair("storeType", getStore()?.type))
        val fragments = mutableListOf<Fragment>(
            FeaturedFragment().apply { arguments = featuredArguments },
            DepartmentsFragment().apply { arguments = departmentsFavoritesArguments },
            FavoritesFragment().apply { arguments = departmentsFavoritesArguments },
            OrdersStoreFragment().apply { arguments = departmentsFavoritesArguments }
        )
        vpHomeStore.adapter = homeStorePagerAdapter
        // With four pages, a limit of 3 keeps every page alive when another one is shown.
        vpHomeStore.offscreenPageLimit = 3
        // The list is cleared before filling so the adapter never holds pages from an earlier
        // fill.
        homeStorePagerAdapter.fragments.clear()
        homeStorePagerAdapter.fragments.addAll(fragments)
        homeStorePagerAdapter.notifyDataSetChanged()

        // Bottom navigation items map to the pager pages in the order the fragments were added
        bnvHomeStore.setOnNavigationItemSelectedListener { item ->
            selectTab(
                when (item.itemId) {
                    // Any id other than these three, the orders item included, maps to page 3;
                    // returning true keeps the tapped item selected.
                    R.id.featuredFragment -> 0
                    R.id.departmentsFragment -> 1
                    R.id.favoritesFragment -> 2
                    else -> 3
                }
            )
            true
        }

        // Lives from onCreate to onDestroy, unlike the store-change subscription bound to resume
        // and pause.
        createDisposable = AppEvents.events()
            .filter { event -> event is AppEvents.Event.ProductAdded }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ promotionsHelper.subscribeIfNeeded() }, Throwable::printStackTrace)
    }

    override fun onDestroy() {
        // clear disposes every subscription in the composite while leaving it usable.
        disposables.clear()
        createDisposable?.dispose()
        // Restores the mode set in onCreate before the base teardown.
        com.velrevo.app.AppController.homeStoreState = appstate.AppMode.Default
        super.onDestroy()
    }

    /**
     * The base onNewIntent call has made the new intent the activity's and routed its link, which is
     * cleared then so that the resume that follows does not route it again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        clearDeepLink()
        // AppEvents.refresh is only sent when the new intent carries a store.
        getStore()?.let {
            initViewModel.saveStore(it)
            AppEvents.refresh()
        }
    }

    override fun onPause() {
        super.onPause()
        promotionsHelper.unsubscribe()
        // After this, getStore returns null, so storeName falls back to storeTheme and
        // openStoreStory passes a null store.
        intent.removeExtra("EXTRA_STORE")
        // Pairs with the subscription made in onResume, so at most one store-change subscription
        // is live.
        resumeDisposable?.dispose()
    }

    override fun onResume() {

        super.onResume()
        // A link that started the screen is routed once, on its first resume, then cleared: the
        // deep-link presenter (cartPresenter) routes it in its onStop slot, as a new intent does.
        if (deepLink.type.isNotBlank()) {
            // Guarded on a non-blank type, so the empty default DeepLink never triggers routing.
            cartPresenter.onStop()
            clearDeepLink()
        }

        applyStoreColor()
        promotionsHelper.subscribeIfNeeded()
        // Called from the main thread here, so runOnUiThread runs the block at once.
        runOnUiThread {
            hideNoInternetState()
        }
        NavigationEvents.rxEvent.onNext(NavigationEvents.Event.HomeStoreResumed)

        resumeDisposable = AppEvents.events()
            .filter { event -> event is AppEvents.Event.StoreChanged }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ applyStoreColor() }, Throwable::printStackTrace)

        campaignUseCase.checkPrizesCampaigns()
    }

    /**
     * Returns null when no view in the hierarchy has this id.
     */
    fun findCachedView(id: Int): View? = findViewById(id)

    /**
     * Read from the current intent on each call; null when no store was passed or onPause has
     * removed it.
     */
    fun getStore() = intent?.extras?.getParcelable<Store>("EXTRA_STORE")

    fun applyStoreColor() {
        // Colour comes from storeTheme, not the intent store, so it still resolves after
        // EXTRA_STORE is removed.
        val colorHex = storeTheme.getStoreData().color
        BundleBuilder.setStatusBarColor(this, BundleBuilder.parseColor(colorHex))
    }

    override fun getLayoutId(): Int = R.layout.activity_home_store

    override fun showLoading() {
        pgHomeStore.visible()
    }

    override fun hideLoading() {
        pgHomeStore.gone()
    }

    override fun clearDeepLink() {
        intent.removeExtra("deepLink")
    }

    private fun selectTab(currentTab: Int) {
        // Tapping the item of the page already shown asks the adapter to remove the fragment on
        // that page instead of switching; e.g. on page 1, tapping departments calls removeFragment
        // on page 1's fragment and ignores the result.
        if (this.currentTab == currentTab) {
            homeStorePagerAdapter.removeFragment(homeStorePagerAdapter.getItem(this.currentTab), this.currentTab)
            return
        }
        // The parameter shadows the field, hence this.currentTab; the field is updated before the
        // pager moves.
        this.currentTab = currentTab
        vpHomeStore.currentItem = this.currentTab
    }

    override fun onBackPressed() {
        if (!bnvHomeStore.isVisible)
            runOnUiThread {
                hideNoInternetState()
            }
        // Only when the adapter removes nothing does back navigate: from pages 1 to 3 selecting
        // the featured item returns to page 0 through the listener, and on page 0 the activity
        // finishes with RESULT_OK.
        if (!homeStorePagerAdapter.removeFragment(
                homeStorePagerAdapter.getItem(currentTab),
                currentTab
            )
        ) {
            if (currentTab != 0)
                bnvHomeStore.selectedItemId = R.id.featuredFragment
            else {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Rebuilt on each access; after clearDeepLink or showMessage it yields an empty DeepLink whose
     * type is blank.
     */
    override val deepLink: DeepLink get() {
        return intent?.extras?.getParcelable("deepLink")
            ?: DeepLink()
    }

    override fun openFavorites() = goFavorites()

    override fun goFavorites() {
        homeStorePagerAdapter.apply {
            // Replaces page 2's arguments rather than editing the bundle shared with pages 1 and
            // 3; storyId is read from deepLink at call time.
            getItem(2).arguments =
                BundleBuilder.bundleOf(Pair("isDeepLink", true), Pair("story_id", deepLink.storyId))
        }
        // If page 2 is already current, this reselection goes to selectTab's removal path instead
        // of switching.
        bnvHomeStore.selectedItemId = R.id.favoritesFragment
    }

    override fun openCart() {
        val storyId = deepLink.storyId
        val isDeepLink = true
        val mIsAddressChanged = false
        // The cart screen is always opened as a link target with isAddressChanged false.
        val intent = Intent(this, ShoppingCartActivity::class.java).apply {
            putExtra("isDeepLink", isDeepLink)
            putExtra("isAddressChanged", mIsAddressChanged)
            putExtra("storyId", storyId)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        startActivity(intent)
    }

    override fun showMessage(messageResource: Int) {

        // Removed before the dialog shows so a later resume does not route the same failing link
        // again.
        intent.removeExtra("deepLink")
        val message = getString(messageResource)
        DeepLinkErrorDialog().apply {
            setTitle(message)
            setDismissAction {
                storeRepository.trackDeeplinkNotFound()
            }
            show(supportFragmentManager, "DeepLinkNotFoundDialog")
        }
    }

    override val storeName: String get() {
        // Uses the intent store's title while it is present, otherwise the name held by
        // storeTheme.
        return getStore()?.title ?: storeTheme.getStoreData().name
    }

    override fun openBannerList() {
        val bundle =
            BundleBuilder.bundleOf(Pair("screen", "store"), Pair("isDeepLink", true))
        // The onCreate subscription re-emits this on shelfSubject as Event.OpenBannerList for
        // HomeStoreNavigationConsumer.
        ShelfEvents.rxStoreEvent.onNext(ShelfEvents.StoreEvent.OpenBannerList(bundle))
    }

    override fun openBanner(bannerId: Long, storyId: Long?) {
        // storyId may be null and is put as a nullable extra.
        Intent(this, BannerDetailActivity::class.java).apply {
            putExtra("screen", "store")
            putExtra("bannerId", bannerId)
            putExtra("isDeepLink", true)
            putExtra("storyId", storyId)
            startActivity(this)
        }
    }

    override fun openStoreStory(channelId: Long, storyId: Long?) {
        // Replaces page 0's arguments with the channel and story before the featured page is
        // selected; the store may be null after onPause.
        homeStorePagerAdapter.getItem(0).arguments =
            BundleBuilder.bundleOf(
                Pair("store", getStore()),
                Pair("channelId", channelId),
                Pair("storyId", storyId),
                Pair("fromDeepLink", true)
            )
        bnvHomeStore.selectedItemId = R.id.featuredFragment
    }

    override fun openPriteNo(channelId: Long) {
        PriteNoDetailActivity.launchWithDefaults(this, channelId, "deeplink", fromDeepLink = true)
    }

    override fun openPriteNoStory(
        channelId: Long,
        storeId: Long,
        categoryId: Long,
        priteNoChannelType: String
    ) {
        PriteNoDetailActivity.launchWithDefaults(
            this,
            channelId,
            "deeplink",
            storeId = storeId,
            categoryId = categoryId,
            priteNoChannelType = priteNoChannelType,
            fromDeepLink = true
        )
    }

    override fun openCatalogLink(deepLink: DeepLink) {
        // Switches to the departments page before the department bundle is sent.
        bnvHomeStore.selectedItemId = R.id.departmentsFragment
        val navBundle = BundleBuilder.bundleOf(
            Pair("department_id", deepLink.departmentId),
            Pair("deepLink", deepLink)
        )
        ShelfEvents.openDepartment(navBundle)
    }

    /**
     * Calls go through contract, the activity passed in, while runOnUiThread resolves to the
     * enclosing activity.
     */
    inner class HomeStoreStateObserver(private val contract: HomeStoreActivity) :
        Observer<HomeStoreState> {

        /**
         * Works in two passes: an error on the state is handled first, then the state is still
         * dispatched by its type. A null state throws at state!!.
         */
        override fun onChanged(homeStoreState: HomeStoreState?) {

            homeStoreState.let { state ->
                state!!.error?.let { throwable ->
                    when (throwable) {
                        is NetworkError -> {
                            // A NetworkError shows the no-internet state; any other error opens
                            // the parsing-error dialog, which also removes the link extra.
                            runOnUiThread {
                                showNoInternetState()
                            }
                        }
                        else -> {
                            contract.showMessage(R.string.error_deeplink_parsing)
                        }
                    }
                }
                when (state) {
                    is HomeStoreState.Success -> contract.hideLoading()
                    is HomeStoreState.OpenFavorites -> {
                        contract.goFavorites()
                    }
                    is HomeStoreState.OpenBanner -> {
                        // An OpenBanner state without a bannerId opens nothing.
                        state.bannerId?.let { bannerId ->
                            contract.openBanner(
                                bannerId,
                                state.deepLinkStoryId ?: state.storyId
                            )
                        }
                    }
                    is HomeStoreState.OpenBannerList -> {
                        contract.openBannerList()
                    }
                    is HomeStoreState.GenericFeatured -> {
                        contract.hideLoading()
                        // Link-supplied values win over the state's own; e.g. deepLinkChannelId
                        // null and channelId 5 gives 5.
                        contract.openStoreStory(
                            state.deepLinkChannelId ?: state.channelId,
                            state.deepLinkStoryId ?: state.storyId
                        )
                    }
                    is HomeStoreState.PriteNoFeatured -> {
                        contract.hideLoading()
                        contract.openPriteNo(state.deepLinkChannelId ?: state.channelId)
                    }
                    is HomeStoreState.PriteNoStories -> {
                        contract.hideLoading()
                        contract.openPriteNoStory(
                            state.deepLinkChannelId ?: state.channelId,
                            state.deepLinkStoryId ?: state.storyId,
                            state.deepLinkCategoryId ?: state.categoryId,
                            state.priteNoChannelType
                        )
                    }
                    is HomeStoreState.OpenCart -> {
                        contract.openCart()
                    }
                    is HomeStoreState.LoadingDeepLink -> {
                        contract.showLoading()
                    }
                    is HomeStoreState.Idle -> {
                    }
                    is HomeStoreState.OpenCatalogLink -> {
                        contract.hideLoading()
                        contract.openCatalogLink(state.deepLink)
                    }
                    is HomeStoreState.Error -> {
                        contract.hideLoading()
                    }
                }
            }
        }

    }

}
