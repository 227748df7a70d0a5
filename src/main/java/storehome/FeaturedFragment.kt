/*
 * Shows a store's featured tab: a header built from the store's data, a grid of departments, a row
 * of usual products, banners, brand rooms, channels and a next-delivery component. Koin supplies
 * most of the view models, and several of them are shared with the host activity. The channels
 * model lives in the activity's ViewModelStore, so its channels outlast this view until onDetach
 * deletes them. onCreateView inflates the binding, onViewCreated wires adapters, click streams and
 * LiveData observers, and onResume rebinds the header and starts loads that have not run yet.
 * App-wide Rx events go into disposables, subscribed once per fragment instance and disposed in
 * onDestroy, while view clicks go into viewDisposables, which is cleared with each view.
 */
package storehome

import com.jakewharton.rxbinding3.view.clicks
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import android.app.ActivityOptions
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import app.ui.listeners2.HomeStoreFavoritesObserver
import com.velrevo.presentation.views.activities.HomeStoreActivity
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.prizes.CampaignViewModel
import presentation.viewmodels.ChannelsViewModel
import com.velrevo.R
import com.velrevo.domain.models.stories.Placement
import com.velrevo.presentation.models.ProductModel
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.models.stories.ChannelArguments
import com.velrevo.presentation.views.activities.ChannelsActivity
import com.velrevo.presentation.views.activities.ProductDetailActivity
import app.binding.FragmentFeaturedBinding as HomeSectionsBinding
import app.dialogs.DeepLinkErrorDialog
import app.departments.DepartmentAdapter
import app.departments.HomeAlwaysProductsAdapter
import dialogs.InfoDialog
import app.events.AppEvents
import app.department.MainThreadUtils
import app.events.ProductEvents
import app.events.ShelfEvents
import app.navigation.AddressNavigation
import app.state.DepartmentState
import androidx.core.os.bundleOf
import com.velrevo.presentation.views.activities.PriteNoDetailActivity
import app.util2.BundleBuilder
import app.ui.util.gone
import app.ui.util.invisible
import app.ui.util.visible
import app.presentation.ViewModelUtils
import images.loadImage
import notifications.NotifyDepartmentsRequested
import state.GiftState
import app.presentation.applySchedulers
import app.home.FavoritesViewModel
import app.home.FavoritesViewModel as FeaturedViewModel
import app.state.ProductsListState
import app.home.StoreDataViewModel
import tooltip.Tooltip
import tooltip.TooltipGravity
import extensions.dpToPx
import app.banners.api.setGradientBackground
import app.banners.api.setFadingBackground as setStoreFading
import app.util.Event
import org.koin.core.parameter.parametersOf as stateParameters
import app.presentation2.AcquisitionViewModel
import app.presentation2.ActionsViewModel
import app.presentation2.AddressNavigationViewModel
import app.presentation2.FeatureFlags
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.android.ext.android.getKoin

class FeaturedFragment : Fragment(), HomeAlwaysProductsAdapter.HomeAlwaysProductsListener {
    /**
     * Empty at start and new for each fragment instance. ActionsViewModel and FeaturedViewModel
     * receive it as a Koin parameter, and loadDepartmentsIfNeeded reads its
     * ALREADY_LOADED_DEPARTMENTS flag.
     */
    private val savedState = androidx.lifecycle.SavedStateHandle()

    /**
     * NONE laziness takes no lock, so this property is read on the main thread only. getViewModel
     * scopes it to this fragment, while the getSharedViewModel properties below are scoped to the
     * activity.
     */
    private val storeEventsViewModel: CampaignViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<CampaignViewModel>()
    }

    /**
     * Plain Koin lookups rather than view models; a null qualifier and null parameters resolve the
     * default definition.
     */
    private val productsViewModel: ProductEventsTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ProductEventsTracker>(ProductEventsTracker::class, null, null)
    }
    private val analyticsTracker: ScreenEventsDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ScreenEventsDispatcher>(ScreenEventsDispatcher::class, null, null)
    }

    private val storeHomeViewModel: ActionsViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<ActionsViewModel> { stateParameters(savedState) }
    }

    /** The store's departments, shared with the department screens that the tab opens. */
    internal val departmentsStore: app.home.DepartmentsStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<app.home.DepartmentsStore>()
    }

    private val storeInfoViewModel: StoreDataViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<StoreDataViewModel>()
    }

    private val campaignViewModel: FavoritesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FavoritesViewModel>()
    }
    private val storeSettingsViewModel: AddressNavigationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<AddressNavigationViewModel>()
    }

    /**
     * The instance comes from the activity's ViewModelStore, so it and its loaded channels survive
     * view recreation. The factory receives this fragment.
     */
    private val channelsViewModel: ChannelsViewModel by createViewModelLazy(
        ChannelsViewModel::class,
        { requireActivity().viewModelStore },
        { ChannelsViewModel.ChannelsViewModelFactory(this) }
    )

    /**
     * Its isAlreadyLoaded flag decides in onResume whether loadFavoriteProducts runs.
     */
    private val featuredViewModel: FeaturedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FeaturedViewModel> { stateParameters(savedState) }
    }
    private val deepLinkViewModel: AcquisitionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<AcquisitionViewModel>()
    }

    private val locationViewModel: FeatureFlags by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getSharedViewModel<FeatureFlags>()
    }

    /**
     * Tapping a department opens its shelves with the department id and the store type. The type
     * is null when there is no store argument.
     */
    internal val featuredDepartmentsAdapter: DepartmentAdapter by lazy {
        DepartmentAdapter { department ->
            ShelfEvents.openShelves(bundleOf("department_id" to department.id, "storeType" to store?.type))
        }
    }

    /**
     * The flag from locationViewModel is read only once, when the adapter is first built, so later
     * changes to the flag do not reach it.
     */
    private val alwaysProductsAdapter: HomeAlwaysProductsAdapter by lazy {
        HomeAlwaysProductsAdapter(this, locationViewModel.isEnabled())
    }

    /**
     * Created in the first onViewCreated and nulled only in onDestroy, so a recreated view does
     * not subscribe to app events a second time.
     */
    private var disposables: io.reactivex.disposables.CompositeDisposable? = null

    /**
     * Holds the click streams tied to one view. It is cleared rather than disposed in
     * onDestroyView, so the next view can add to it again.
     */
    private val viewDisposables = io.reactivex.disposables.CompositeDisposable()

    internal var binding: HomeSectionsBinding? = null

    /**
     * Read from the arguments on every access. It is null when there are no arguments or the
     * bundle has no store entry.
     */
    private val store: Store?
        get() = arguments?.getParcelable("store")

    /**
     * Bundle.getLong returns 0 for a missing key, so this is null only when arguments itself is
     * null. Callers treat 0 as no channel.
     */
    internal val channelId: Long?
        get() = arguments?.getLong("channelId")

    internal val storyId: Long?
        get() = arguments?.getLong("storyId")

    private fun hideAlwaysProducts() {
        binding!!.shcAlwaysProducts.gone()
        binding!!.rvAlwaysProducts.gone()
    }

    /**
     * Starts ChannelsActivity with StoreHome arguments and a slide-up enter animation; the exit
     * resource 0 means the current screen plays no exit animation.
     */
    internal fun openChannelsScreen(channelId: Long, storyId: Long?, fromDeepLink: Boolean) {
        val context = requireActivity()
        val destination = ChannelArguments.StoreHome(channelId, storyId, fromDeepLink, "store")
        val intent = Intent(context, ChannelsActivity::class.java).apply {
            putExtra("channel_arguments", destination)
        }
        val options = ActivityOptions.makeCustomAnimation(context, R.anim.slide_in_up_fast, 0)
        context.startActivity(intent, options.toBundle())
    }

    /**
     * After the removal, channelId reads 0 and fromDeepLink reads false. The channels observer and
     * the tracking in onResume then no longer treat the screen as opened from a deep link.
     */
    internal fun clearDeepLinkArguments() {
        arguments?.remove("channelId")
        arguments?.remove("storyId")
        arguments?.remove("fromDeepLink")
    }

    /**
     * Shows the campaign tooltip over the gift view, only if it was not shown before.
     */
    internal fun showCampaignTooltip() {
        // The store session keeps the "campaign tooltip shown" flag: isPickup reads it and
        // clearStoreData sets it.
        val preferences = storeInfoViewModel.storeDataUC.storeRepository
        val alreadyShown = preferences.isPickup()
        preferences.clearStoreData()
        if (!alreadyShown) {
            val tooltip = Tooltip(requireContext())
            tooltip.setAnchorActivity(requireActivity())
            tooltip.setFocusView(binding!!.viewBackgroundGift)
            tooltip.setTooltipGravity(TooltipGravity.BOTTOM)
            tooltip.setTitle(getString(R.string.campaign_tooltip_title))
            tooltip.setMessage(getString(R.string.campaign_tooltip_message))
            tooltip.setPrimaryButton(getString(R.string.campaign_tooltip_cta_button))
            tooltip.show()
        }
    }

    /**
     * Does nothing when the fragment has no context. The button only closes the dialog.
     */
    internal fun showInfoDialog(titleRes: Int, message: String) {
        context?.let {
            val dialog = InfoDialog(it)
            dialog.title = getString(titleRes)
            dialog.message = message
            dialog.buttonText = getString(R.string.btn_understand)
            dialog.onButtonClick = { dialog.dismiss() }
            dialog.show()
        }
    }

    internal fun loadDepartmentsIfNeeded() {
        // A missing flag counts as not loaded, so departments are requested unless the saved state
        // explicitly holds true. The view model's saved state is savedState, which Koin hands it.
        val alreadyLoaded = savedState.get<Boolean>("ALREADY_LOADED_DEPARTMENTS")
        if (alreadyLoaded == null || !alreadyLoaded) {
            storeHomeViewModel.dispatch(NotifyDepartmentsRequested)
        }
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
     * store's color must be a valid color string such as #RRGGBB.
     */
    private fun bindStoreHeader() {
        val name = storeInfoViewModel.storeInfo().name
        val color = storeInfoViewModel.storeInfo().color
        val icon = storeInfoViewModel.storeInfo().icon
        val secondaryColor = storeInfoViewModel.storeInfo().secondaryColor
        val currentBinding = binding!!
        // A missing store type is passed as an empty string.
        currentBinding.mcvFading.setStoreFading(store?.type ?: "", color, secondaryColor)

        var navigationAddress = storeSettingsViewModel.getSelectedAddressText()
        // Without a selected address, the title names the city of the store.
        if (navigationAddress.isNullOrEmpty()) {
            navigationAddress = ViewModelUtils.getCityTitle(
                storeSettingsViewModel.getStoreId(),
                resources,
                storeSettingsViewModel.getStoreName()
            )
        }

        currentBinding.viewBackground.setBackgroundColor(Color.parseColor(color))
        currentBinding.viewToolbarFake.setBackgroundColor(Color.parseColor(color))
        currentBinding.txvStoreTitle.text = name
        currentBinding.txvStoreTitleMini.text = name
        currentBinding.txvDeliveryIn.text = navigationAddress
        currentBinding.txvDeliveryIn.ellipsize = TextUtils.TruncateAt.END
        // The search hint puts the store name into the title_search_home_store format.
        currentBinding.txvLaunchSearch.text = getString(R.string.title_search_home_store, name)

        currentBinding.viewGradient.setGradientBackground(color, secondaryColor)
        currentBinding.imvStoreType.loadImage(url = icon, errorDrawable = null, listener = null)

        val titleView = currentBinding.txvStoreTitle
        // A title on two lines needs a taller header background in the start state
        titleView.postDelayed({
            // The 300 ms delay lets the title lay out before lineCount is read. For example, a
            // two-line name gives viewBackground a height of 200 dp, converted to pixels, in the
            // start constraint set only.
            if (titleView.lineCount >= 2) {
                val constraintSet = currentBinding.featuredMotionLayout.getConstraintSet(R.id.start)
                if (constraintSet != null) {
                    constraintSet.constrainHeight(R.id.viewBackground, dpToPx(200))
                }
            }
        }, 300L)
    }

    /**
     * Missing suggested, department and shelf values are sent as 0.
     */
    override fun onProductClicked(product: ProductModel, position: Int, fromAlwaysProducts: Boolean) {
        requireActivity().let {
            ProductDetailActivity.start(
                it,
                product.id,
                suggested = product.suggested ?: 0,
                storeId = position,
                showVideo = false,
                departmentId = product.departmentId ?: 0L,
                shelfId = product.shelfId ?: 0L
            )
        }
    }

    /**
     * hideNoInternetState runs first to reset the shared views. The net result is a visible error
     * container, a visible scroll view, a stopped and hidden shimmer, and hidden search views with
     * the init transition disabled.
     */
    internal fun showNoInternetState(message: String?) {
        hideNoInternetState()
        val includeNoInternetBinding = binding!!.includeNoInternetConnection
        includeNoInternetBinding.noInternetConnectionContainer.visible()
        binding!!.featuredMotionLayout.enableTransition(R.id.init, false)
        binding!!.gpContainerSearchViews.gone()
        includeNoInternetBinding.txvCampaignDescription.text = message
    }

    /**
     * The not-found deep link is tracked only when the dialog is dismissed. The tag names the
     * dialog in childFragmentManager.
     */
    internal fun showDeepLinkNotFoundDialog() {
        val dialog = DeepLinkErrorDialog()
        dialog.setTitle(getString(R.string.deeplink_content_type_story))
        dialog.setDismissAction { productsViewModel.trackDeeplinkNotFound() }
        dialog.show(childFragmentManager, "DeepLinkNotFoundDialog")
    }

    /**
     * Undoes showNoInternetState and also ends the loading shimmer, so the content becomes
     * visible.
     */
    internal fun hideNoInternetState() {
        binding!!.includeNoInternetConnection.noInternetConnectionContainer.gone()
        binding!!.gpContainerSearchViews.visible()
        binding!!.featuredMotionLayout.enableTransition(R.id.init, true)
        binding!!.nsvFeatured.visible()
        binding!!.clContainerShimmerFeatured.gone()
        binding!!.clContainerShimmerFeatured.stopShimmer()
    }

    override fun onViewAllClicked() {
        // Each tap posts a new Event. When the host is a HomeStoreActivity, the
        // HomeStoreFavoritesObserver registered in onViewCreated receives it.
        featuredViewModel._goToFavoritesState.value = Event(Unit)
    }

    override fun onAddProduct(product: ProductModel, position: Int) {
        // The callback's Boolean says whether the cart took the product. storyId may be null when
        // it is tracked.
        ProductEvents.selectProduct(product) {
            if (it) {
                // The add is tracked with quantity 1 and only when the cart reports it added.
                productsViewModel.trackProductOrigin(product, 1, position, 0, storyId)
            }
        }
    }

    override fun onRemoveProduct(product: ProductModel) {
        ProductEvents.removeProduct(product) {
            // The removal is tracked with quantity 1 and only when the cart reports it removed.
            if (it) productsViewModel.trackProductRemoved(product, 1)
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // The view is not attached to container here, because the fragment manager adds the root
        // itself.
        binding = HomeSectionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the app-event subscriptions made in onViewCreated. Because the field is nulled, a
        // later onViewCreated on this instance would subscribe again.
        disposables?.dispose()
        disposables = null
    }

    override fun onDestroyView() {
        // The observers are removed while the binding still exists. Any binding!! read after it is
        // nulled throws until onCreateView runs again.
        lifecycle.removeObserver(binding!!.bannerComponent)
        lifecycle.removeObserver(binding!!.componentNextTime)
        viewDisposables.clear()
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // The channels live in the activity-scoped model, so they are deleted when the fragment
        // leaves the activity, not when the view is destroyed.
        channelsViewModel.deleteChannels(Placement.STORE_HOME)
    }

    override fun onResume() {
        super.onResume()
        // The header is rebound on every resume, so a newly chosen address shows in the title.
        bindStoreHeader()
        binding!!.cvShoppingCart.observeCartCounter()
        // Channels load only while the model holds no value, so returning to this tab does not
        // request them again.
        if (channelsViewModel._channels.value == null) {
            channelsViewModel.loadChannels(Placement.STORE_HOME)
        }
        binding!!.componentNextTime.subscribeToSlots()
        analyticsTracker.trackScreen("featured")
        // fromDeepLink reads false when the key is absent or has been removed by
        // clearDeepLinkArguments.
        productsViewModel.trackStoreOpened(storeInfoViewModel.storeInfo().name, arguments?.getBoolean("fromDeepLink") ?: false)
        // The featured content loads only once per view model unless a change of store triggers
        // another load.
        if (!featuredViewModel.isAlreadyLoaded()) featuredViewModel.loadFavoriteProducts()
        // The tab's own campaign model loads the store's campaigns, as the home store's does on resume.
        storeEventsViewModel.checkPrizesCampaigns()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The content starts hidden behind the shimmer, with the init transition disabled, until
        // departments arrive. Stopping the shimmer before starting it restarts its animation.
        with(binding!!) {
            nsvFeatured.invisible()
            featuredMotionLayout.enableTransition(R.id.init, false)
            clContainerShimmerFeatured.visible()
            clContainerShimmerFeatured.stopShimmer()
            clContainerShimmerFeatured.startShimmer()
        }
        with(binding!!.rcvDepartments) {
            // Departments show three per row.
            layoutManager = GridLayoutManager(this.context, 3)
            adapter = featuredDepartmentsAdapter
        }

        binding!!.rvAlwaysProducts.run {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = alwaysProductsAdapter
        }

        bindStoreHeader()

        // The guard keeps a single set of app-event subscriptions per fragment instance across
        // view recreations. These subscriptions call the view models and loadDepartmentsIfNeeded,
        // not the binding.
        if (disposables == null) {
            disposables = io.reactivex.disposables.CompositeDisposable().apply {
                // A store change reloads the favourite products here and requests departments
                // through the next subscription. Each empty error consumer ignores a failure,
                // after which that stream delivers no more events.
                add(
                    AppEvents.applicationEvents
                        .filter { it is AppEvents.Event.StoreChanged }
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe({ featuredViewModel.loadFavoriteProducts() }, { }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
            }

            disposables?.add(
                AppEvents.applicationEvents
                    .ofType(AppEvents.Event.StoreChanged::class.java)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ loadDepartmentsIfNeeded() }, { }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            )

            // Clearing the cart rebinds every usual product against the emptied cart.
            disposables?.add(
                ProductEvents.rxCartEvent
                    .filter { it is ProductEvents.ProductEvent.CartCleared }
                    .applySchedulers()
                    .subscribe({ alwaysProductsAdapter.notifyDataSetChanged() }, { }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
            )

            // A channel tapped in the channels section opens its stories.
            disposables?.add(
                ShelfEvents.shelfSubject.ofType(ShelfEvents.Event.OpenStories::class.java)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(ShelfSelectionObserver(this), { })
            )
        }

        val compositeDisposable = viewDisposables
        val currentBinding = binding!!

        // throttleFirst passes the first tap and drops any tap in the next 500 ms. For example,
        // taps at 0, 200 and 600 ms give two retries, at 0 and 600 ms.
        compositeDisposable.add(
            currentBinding.includeNoInternetConnection.btnRetry.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({
                    hideNoInternetState()
                    loadDepartmentsIfNeeded()
                }, { }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        // Address selection opens with the current navigation state and the "store" origin.
        compositeDisposable.add(
            currentBinding.txvDeliveryIn.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({ AddressNavigation.openAddressSelection(storeSettingsViewModel.getNavigationState(), requireActivity(), "store", null) }, { }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        with(currentBinding.gpContainerLaunchSearch) {
            // Each view the launch-search group references gets its own throttled click stream.
            // findViewById!! throws if a referenced id is missing from the root view, and a
            // missing store type becomes an empty string.
            referencedIds.forEach { id ->
                compositeDisposable.add(
                    rootView.findViewById<View>(id)!!.clicks()
                        .throttleFirst(500L, TimeUnit.MILLISECONDS)
                        .subscribe({ with(BundleBuilder) { requireActivity().launchSearchActivity(store?.type.orEmpty()) } }, { }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
                )
            }
        }

        currentBinding.imvBackFeatured.setOnClickListener {
            requireActivity().onBackPressed()
        }

        // The callback receives the tapped brand and its position.
        currentBinding.priteNoComponent.onBrandSelected = { brand, position ->
            PriteNoDetailActivity.launch(requireContext(), brand, "store", position)
        }

        compositeDisposable.add(
            currentBinding.viewBackgroundGift.clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe({ with(BundleBuilder) { requireActivity().launchCampaignActivity() } }, { }, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer())
        )

        currentBinding.shcAlwaysProducts.setClickOnLinkListener {
            onViewAllClicked()
        }

        // componentNextTime and bannerComponent follow the fragment's lifecycle until
        // onDestroyView removes them.
        lifecycle.addObserver(currentBinding.componentNextTime)

        // Banner auto scrolling only while the featured content is at the top
        currentBinding.bannerComponent.setIsAutoScrollingEnabled {
            currentBinding.nsvFeatured.scrollY == 0
        }

        lifecycle.addObserver(currentBinding.bannerComponent)

        // Both are observed with viewLifecycleOwner, so these observers stop when the view is
        // destroyed.
        currentBinding.componentNextTime.openDialogNotAvailableDelivery.observe(viewLifecycleOwner, NotAvailableDeliveryObserver2(this))
        currentBinding.componentNextTime.openNextAvailableDeliveryActivity.observe(viewLifecycleOwner, NextDeliveryObserver(this))

        // Any departments emission ends the loading state, whatever it contains.
        // DepartmentStateObserver, added next, handles the content itself.
        storeHomeViewModel._departmentsLiveData.observe(viewLifecycleOwner) {
            currentBinding.clContainerShimmerFeatured.gone()
            currentBinding.nsvFeatured.visible()
        }

        storeHomeViewModel._departmentsLiveData.observe(viewLifecycleOwner, DepartmentStateObserver(this))
        // The brand rooms, asked for once the departments arrive, show under the banners.
        storeHomeViewModel._priteNoLiveData.observe(viewLifecycleOwner, BrandsObserver(currentBinding))

        // The store's channels show once their request ends; departments load then, on success or failure alike.
        channelsViewModel.channelsRequestState.observe(viewLifecycleOwner, ChannelsStateObserver(this))

        featuredViewModel._favoriteProductsState.observe(viewLifecycleOwner) { state ->
            // A load that just started leaves the section as it is. Up to six products show;
            // with fewer, a last empty item holds the "more products" cell.
            if (state is ProductsListState.Initial) return@observe
            if (state !is ProductsListState.Success || state.products.isEmpty()) hideAlwaysProducts() else {
                currentBinding.shcAlwaysProducts.visible()
                currentBinding.rvAlwaysProducts.visible()
                // For example, 4 products become 5 items with a trailing null, 6 or 9 products
                // become 6 items with no null, and any non-Success state hides the section.
                val products = state.products.take(6).toMutableList<ProductModel?>()
                if (products.size < 6) products.add(null)
                alwaysProductsAdapter.products = products
                alwaysProductsAdapter.notifyDataSetChanged()
            }
        }

        // "View all" of the usual products opens the favourites tab.
        (activity as? HomeStoreActivity)?.let { featuredViewModel._goToFavoritesState.observe(viewLifecycleOwner, HomeStoreFavoritesObserver(it)) }

        // Opens the channel requested through a deep link once channels are loaded
        channelsViewModel._channels.observe(viewLifecycleOwner) { channels ->
            val id = channelId
            // A channelId of 0 means no deep link, including after clearDeepLinkArguments. A null
            // channel list shows the not-found dialog instead of opening the channel.
            if (id != null && id != 0L) {
                if (channels == null) {
                    showDeepLinkNotFoundDialog()
                } else {
                    openChannelsScreen(id, storyId, arguments?.getBoolean("fromDeepLink") ?: false)
                }
                // Clearing runs after either branch, so later emissions, such as those after view
                // recreation, skip this block.
                clearDeepLinkArguments()
            }
        }

        // The campaigns loaded by checkPrizesCampaigns in onResume reach the gift view through
        // GiftStateObserver2.
        storeEventsViewModel.campaignsState.observe(viewLifecycleOwner, GiftStateObserver2(this))

        val bannerComponent = binding!!.bannerComponent
        // The screen name is set before the banners load.
        bannerComponent.setScreen("store")
        bannerComponent.loadBanners()
    }

    /**
     * The static helper does the same as calling loadDepartmentsIfNeeded on the instance, for
     * callers that hold only the fragment.
     */
    companion object {
        /** The departments are asked for unless the tab's saved state holds them already. */
        fun loadDepartmentsIfNeeded(fragment: FeaturedFragment) = fragment.loadDepartmentsIfNeeded()
    }
}
