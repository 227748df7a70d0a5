/*
 * Shows a brand room screen with a header (name, tagline, logo and a hero video or image), a
 * stories-channel launcher, banners and a product list split into shelf tabs. onCreate colours the
 * views from store data and wires click, tab, scroll, app-bar and event-bus listeners, holding the
 * Rx subscriptions in one CompositeDisposable. Last, it launches LoadPriteNoDetails through a
 * ProcessRunner built from three PriteNoEventHandler steps, and results come back through the
 * PriteNoView, PriteNoBannersView and DepartmentView callbacks below. The header, banners and
 * products each have their own shimmer placeholder. The Launcher companion writes the intent
 * extras that onResume and showMainChannel read back.
 */
package com.velrevo.presentation.views.activities

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.facebook.shimmer.ShimmerFrameLayout
import com.jakewharton.rxbinding3.view.clicks
import com.velrevo.R
import com.velrevo.domain.models.PriteNoDetail
import com.velrevo.domain.models.department.Department
import com.velrevo.domain.models.stories.Channel
import com.velrevo.domain.models.stories.Placement
import com.velrevo.presentation.models.stories.ChannelArguments
import com.velrevo.presentation.views.customViews.appbarBehaviors.BannersTrackingBehavior
import com.velrevo.ui.SearchActivity
import extensions.parseColor
import extensions.parseColorOrDefault
import extensions.parseColorWithAlpha
import extensions.setStatusBarColor
import app.home.DepartmentDetailViewModel
import app.home.StoreDataViewModel
import app.presentation2.AcquisitionViewModel
import app.presentation2.PriteNoDetailViewModel
import app.presentation2.CartViewModel3 as CartViewModel
import app.presentation2.FeatureFlags
import app.presentation2.StoreChangeViewModel
import app.cart4.CartController
import app.cart4.SavingDiscountAmount
import app.dialogs.ErrorResponseFragment
import app.state.PriteNoState
import app.navigation.drawer.PresenterLifecycle
import app.process.ProcessRunner
import app.process.ProcessStep
import app.valvitec.PriteNoBannersView
import app.valvitec.PriteNoView
import app.valvitec.DepartmentView
import app.valvitec.PriteNoEventHandler
import app.valvitec.LoadPriteNoDetails
import app.analytics.events.ProductEventsTracker
import app.analytics.events.ScreenEventsDispatcher
import app.events3.EventBus
import app.events.AppEvents
import app.ui.listeners2.BaseLifecycleActivity
import app.ui.listeners2.PriteNoAppBarListener
import app.ui.listeners2.PriteNoBackClickListener
import app.ui.listeners2.PriteNoBackPressedAction
import app.ui.listeners2.PriteNoCartObserver
import app.ui.listeners2.PriteNoChannelConsumer
import app.ui.listeners2.PriteNoDiscountSnackbarConsumer
import app.ui.listeners2.PriteNoErrorFragmentAction
import app.ui.listeners2.PriteNoEventConsumer
import app.ui.listeners2.PriteNoRefreshConsumer
import app.ui.listeners2.PriteNoScrollListener
import app.ui.listeners2.PriteNoStateObserver
import app.ui.listeners2.PriteNoTabSelectedListener
import app.ui.listeners2.ActionEventFilter
import app.ui.listeners2.ExceptionRecorder
import app.json.ErrorConsumer
import presentation.viewmodels.ChannelsViewModel
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import crash.CrashReporter
import animations.animateIn
import images.loadImage
import kotlinx.android.synthetic.main.activity_detail_brand_room.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PriteNoDetailActivity : BaseLifecycleActivity(), PriteNoView, PriteNoBannersView, DepartmentView {

    private val priteNoViewModel: PriteNoDetailViewModel by viewModel()
    private val brandConfig: StoreDataViewModel by viewModel()
    private val cartEvents: CartViewModel by viewModel()
    private val priteNoRepository: DepartmentDetailViewModel by viewModel()
    val channelViewModel: StoreChangeViewModel by viewModel()
    private val viewModel: ChannelsViewModel by viewModels { ChannelsViewModel.ChannelsViewModelFactory(this) }
    private val store: ProductEventsTracker by inject()
    private val tracker: ScreenEventsDispatcher by inject()
    private val category: AcquisitionViewModel by viewModel()
    private val storeConfig: FeatureFlags by viewModel()
    /**
     * Wrapped in lazy, so the container is created on the first getDisposables() call; every Rx
     * subscription made in onCreate goes through that call.
     */
    private val disposables = lazy { CompositeDisposable() }
    private val activityTracker: CartController by lazy { CartController(this) }

    /**
     * Runs during construction, so reading activityTracker here builds the CartController and
     * subscribes it before onCreate; onPause unsubscribes and onResume calls subscribeIfNeeded,
     * giving one subscribe/unsubscribe pair per visible period.
     */
    init {
        activityTracker.subscribe()
    }

    /**
     * Assigned only in showError; reading it before the first error throws
     * UninitializedPropertyAccessException.
     */
    lateinit var errorFragment: ErrorResponseFragment
    var firstLaunch = true

    /**
     * Built on first read, which happens through presenter; each handler gets this activity twice,
     * once per view interface it reports to, and the second step wraps a PriteNoSection made from
     * this activity.
     */
    private val sections: Lazy<List<ProcessStep>> = lazy {
        listOf(
            PriteNoEventHandler(priteNoViewModel, this, this),
            PriteNoEventHandler(PriteNoSection(this), this, this),
            PriteNoEventHandler(priteNoRepository, this, this)
        )
    }
    /**
     * One runner on the activity's lifecycleScope: the same instance receives the
     * LoadPriteNoDetails launch in onCreate and is the only entry handed back by
     * getLifecycleCallbacks.
     */
    private val presenter: Lazy<ProcessRunner> = lazy { ProcessRunner(lifecycleScope, sections.value) }

    override fun getLifecycleCallbacks(): List<PresenterLifecycle> = presenters.value

    private val presenters: Lazy<List<PresenterLifecycle>> = lazy {
        listOf(getPresenter())
    }

    fun getPresenter(): ProcessRunner = presenter.value

    fun getDisposables(): CompositeDisposable = disposables.value

    fun getStoreRepository(): ProductEventsTracker = store

    /**
     * Despite the name nothing is cached here; each call goes straight to findViewById and returns
     * null when the id is not in the layout.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    /**
     * Paired with showShimmer: hiding stops the animation as well, so a placeholder that is not
     * visible is not left animating.
     */
    fun hideShimmer(shimmerFrameLayout: ShimmerFrameLayout) {
        shimmerFrameLayout.isVisible = false
        shimmerFrameLayout.stopShimmer()
    }

    fun showShimmer(layout: ShimmerFrameLayout) {
        layout.isVisible = true
        layout.startShimmer()
    }

    override fun getLayoutId(): Int = R.layout.activity_detail_brand_room

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The one store colour string drives three views: the shelf tabs, the status bar and the
        // collapsing toolbar scrim, where an unparseable value falls back to dark grey.
        val colorStore = brandConfig.getStoreData().color
        tblPriteNoShelves.setColor(colorStore)
        setStatusBarColor(this, parseColor(colorStore))
        ctlDetailPriteNo.setContentScrimColor(colorStore.parseColorOrDefault(Color.DKGRAY))
        cvProducts.configure(
            store = store,
            flags = storeConfig.isEnabled(),
            acquisitionEnabled = category.isAcquisitionEnabled(),
            priteNoId = getPriteNoId()
        )
        // The scroll-tracking behaviour is attached only when the content view sits directly in a
        // CoordinatorLayout; with any other layout params the cast yields null and the step is
        // skipped.
        cnlContainerScrollableContent.layoutParams?.let {
            val layoutParams = it as? CoordinatorLayout.LayoutParams ?: return@let
            layoutParams.behavior = BannersTrackingBehavior(cnlContainerScrollableContent.context, null).apply {
                bannerViewId = R.id.cvBanners
            }
        }
        // These three views follow the activity lifecycle; onDestroy removes the same three
        // observers.
        lifecycle.addObserver(cvEmbeddablePlayer)
        lifecycle.addObserver(cvBannerFreeDelivery)
        lifecycle.addObserver(cvBanners)
        cvCartIcon.observeCartCounter()

        observeMainChannel()
        channelViewModel.changeModalityState.observe(this, PriteNoStateObserver(this))

        tbDetailPriteNo.setNavigationOnClickListener(PriteNoBackClickListener(this))

        // throttleFirst passes the first tap and drops the rest for 500 ms: taps at 0, 200 and 600
        // ms pass only at 0 and 600. Stream errors go to ErrorConsumer, not the crash reporter.
        getDisposables().add(
            imvSearchDetailPriteNo
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(PriteNoRefreshConsumer(this), ErrorConsumer)
        )

        getDisposables().add(
            cmvMainChannelLauncher
                .clicks()
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(PriteNoChannelConsumer(this), ErrorConsumer)
        )

        tblPriteNoShelves.addOnTabSelectedListener(PriteNoTabSelectedListener(this))
        cvProducts.addOnScrollListener(PriteNoScrollListener(this))

        // App-wide events are filtered by ActionEventFilter and moved to the main thread before
        // PriteNoEventConsumer handles them; failures are recorded through CrashReporter.
        getDisposables().add(
            AppEvents.applicationEvents
                .filter(ActionEventFilter)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PriteNoEventConsumer(this), ExceptionRecorder(crashReporter = CrashReporter.getInstance()))
        )

        getDisposables().add(
            EventBus.eventsOfType(SavingDiscountAmount::class.java)
                .subscribe(PriteNoDiscountSnackbarConsumer(this))
        )
        ablDetailPriteNo.addOnOffsetChangedListener(PriteNoAppBarListener(this))
        cvBannerVolumetryWeight.bindVolumetricWeight()
        // Runs after every listener and observer above is in place, so the view callbacks
        // triggered by the load find the screen already wired.
        getPresenter().launch(LoadPriteNoDetails(getPriteNoId()))
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(cvEmbeddablePlayer)
        lifecycle.removeObserver(cvBannerFreeDelivery)
        lifecycle.removeObserver(cvBanners)
        // clear() disposes every subscription added in onCreate but leaves the container usable.
        getDisposables().clear()
    }

    override fun onPause() {
        super.onPause()
        activityTracker.unsubscribe()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another one is tracked again as
        // a view.
        tracker.trackScreen("priteno")
        // Bundle.getInt returns 0 for a missing or null key, so position is null only when the
        // intent has no extras at all; the same holds for isDeepLink, which reads as false.
        store.trackPriteNoViewed(
            priteNoId = getPriteNoId(),
            position = intent.extras?.getInt(EXTRA_POSITION),
            isDeepLink = intent.extras?.getBoolean(EXTRA_IS_DEEP_LINK) ?: false
        )
        activityTracker.subscribeIfNeeded()
        // Cart products are reloaded on every resume so PriteNoCartObserver sees changes made on
        // other screens.
        cartEvents.loadCartProducts(PriteNoCartObserver(this))
    }

    fun observeMainChannel() {
        // Rebinds the launcher status each time the main channel block changes: a channel whose
        // stories were all viewed gives 2, any other channel 1, and null gives 3.
        priteNoViewModel.mainChannelBlock().observe(this) {
            // Story status: 1 = unseen stories, 2 = all stories seen, 3 = no stories to show
            cmvMainChannelLauncher.bind(
                status = it?.let { channel -> if (channel.isEachStoryViewed) 2 else 1 } ?: 3
            )
        }
    }

    /**
     * Opens the stories screen only for a deep link whose channel type extra is "principal" and
     * whose channel id extra equals the loaded main channel's id; with channel id 7 in the intent
     * and a main channel with id 7 it launches, otherwise nothing happens.
     */
    override fun showMainChannel() {
        if (intent.extras?.getString(EXTRA_CHANNEL_TYPE) == "principal") {
            if (getMainChannel()?.id == intent.extras?.getLong(EXTRA_CHANNEL_ID)) {
                // The story id comes from the extras; a missing key reads as 0 rather than null.
                // The result returns under REQUEST_CODE and is handled in onActivityResult.
                with(intent.extras?.getLong(EXTRA_STORY_ID)) {
                    getMainChannel()?.let {
                        ChannelsActivity.launchForResult(
                            this@PriteNoDetailActivity,
                            ChannelArguments.PriteNoMainChannel(
                                channelId = it.id,
                                priteNoId = getPriteNoId(),
                                storyId = this,
                                isFromDeepLink = true,
                                sourceScreen = "priteno"
                            ),
                            REQUEST_CODE
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns a channel only while the latest state is PriteNoState.Success; during loading, on
     * error, or before any state arrives this is null, and showMainChannel then does nothing.
     */
    fun getMainChannel(): Channel? = priteNoViewModel._priteNoState.value?.content
        ?.let { it as? PriteNoState }
        ?.let { it as? PriteNoState.Success }?.priteNoDetail?.mainChannel

    /**
     * A missing key reads as 0 through Bundle.getLong; the elvis default applies only when the
     * intent has no extras, so 0 also stands for an absent id.
     */
    fun getPriteNoId(): Long = intent.extras?.getLong(EXTRA_PRITENO_ID) ?: 0L

    override fun showLoading() {
        showShimmer(shmPriteNoBanners)
    }

    /**
     * Hides the header and toolbar behind the header shimmer; showPriteNoDetail, showError and
     * showErrorMessage(String) each hide that shimmer again.
     */
    override fun showEmptyState() {
        groupHeaderViews.isInvisible = true
        tbDetailPriteNo.isInvisible = true
        showShimmer(shmPriteNoHeader)
    }

    override fun showPriteNoDetail(priteNoDetail: PriteNoDetail) {
        groupHeaderViews.isVisible = true
        tbDetailPriteNo.isVisible = true
        with(priteNoDetail) {
            txvBrandName.text = name
            txvBrandNameToolbar.text = name
            txvTagLine.text = tagline
            imvBrandDetailToolbar.loadImage(
                url = brandUrlLogo,
                placeHolder = R.drawable.ic_default_placeholder,
                errorPlaceHolder = R.drawable.ic_default_placeholder,
                scaleType = 2,
                circleCrop = true
            )
            // The hero media type picks the view: "video" plays in the embedded player once
            // without looping, "image/gif" shows the image view, and any other type hides both.
            when (resourceTypeHeroApp) {
                "video" -> {
                    imvBrandMain.isVisible = false
                    cvEmbeddablePlayer.loadMediaFile(resourceUrlHeroApp)
                    // copy keeps every other player setting and changes only autoPlay and loop.
                    cvEmbeddablePlayer.configuration = cvEmbeddablePlayer.configuration.copy(
                        autoPlay = true,
                        loop = false
                    )
                    cvEmbeddablePlayer.isVisible = true
                }
                "image/gif" -> {
                    cvEmbeddablePlayer.isVisible = false
                    imvBrandMain.isVisible = true
                    // For the "image/gif" type, GIF decoding is asked for only when the URL
                    // contains ".gif"; a type of "image/gif" with a URL ending in ".png" loads as
                    // a still image.
                    imvBrandMain.loadImage(
                        url = resourceUrlHeroApp,
                        placeHolder = null,
                        errorPlaceHolder = null,
                        isGif = listOf(".gif").any { resourceUrlHeroApp.contains(it) }
                    )
                }
                else -> {
                    cvEmbeddablePlayer.isVisible = false
                    imvBrandMain.isVisible = false
                }
            }
            viewBackgroundHeader.setBackgroundColor(brandColor.parseColorWithAlpha())

            // With a main channel the launcher shows the channel's logo and a status of 2 or 1;
            // when mainChannel is null it shows the brand logo with status 3.
            mainChannel?.run {
                cmvMainChannelLauncher.bind(
                    iconUrl = urlLogo,
                    status = if (isEachStoryViewed) 2 else 1
                )
            } ?: run {
                cmvMainChannelLauncher.bind(
                    iconUrl = brandUrlLogo,
                    status = 3
                )
            }
        }
        hideShimmer(shmPriteNoHeader)
    }

    /**
     * Hands the brand name to search as the query and closes this screen; closing goes through the
     * finish override, which also deletes the brand room channels.
     */
    override fun showErrorMessage(priteNoName: String) {
        hideShimmer(shmPriteNoHeader)
        openSearch(priteNoName)
        finish()
    }

    /**
     * Each call builds a new ErrorResponseFragment and replaces whatever sits in flContainerError
     * under the same tag, so repeated errors show a single fragment; retry and cancel are routed
     * back to this activity.
     */
    override fun showError(errorDescription: Int, textButton: Int) {
        hideShimmer(shmPriteNoHeader)
        errorFragment = ErrorResponseFragment().apply {
            arguments = bundleOf("errorDescription" to errorDescription, "textButton" to textButton)
            onRetry = PriteNoErrorFragmentAction(this@PriteNoDetailActivity)
            onCancel = PriteNoBackPressedAction(this@PriteNoDetailActivity)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.flContainerError, errorFragment, "PriteNoDetailScreenError")
            .commit()
    }

    /**
     * The storeType extra is always put, with a null value; the search word is added only when a
     * query is given, so a bare call opens an empty search.
     */
    fun openSearch(query: String? = null) {
        with(Intent(this, SearchActivity::class.java)) {
            putExtra("storeType", null as String?)
            query?.let { putExtra("EXTRA_WORD_TO_SEARCH", it) }
            startActivity(this)
        }
    }

    /**
     * Product-area shimmer, separate from the banner one used by showLoading and hideLoading;
     * showDepartment and showErrorMessage() hide it.
     */
    override fun showLoading2() {
        shmPriteNoProducts.isVisible = true
        shmPriteNoProducts.startShimmer()
    }

    override fun hideLoading() {
        shmPriteNoBanners.isVisible = false
        shmPriteNoBanners.stopShimmer()
    }

    override fun showDepartment(department: Department) {
        shmPriteNoProducts.isVisible = false
        shmPriteNoProducts.stopShimmer()
        cvProducts.animateIn()
        cvProducts.setDepartmentData(department)
        // Tabs are built only for more than one shelf: with one shelf, or none, the tab bar is
        // hidden and the list shows the department alone.
        if (department.shelves.size > 1) {
            tblPriteNoShelves.setupTabs(shelves = department.shelves)
        } else {
            tblPriteNoShelves.isVisible = false
        }
    }

    /**
     * Product-area failure: the list and tabs are hidden while the header stays as it was.
     */
    override fun showErrorMessage() {
        shmPriteNoProducts.isVisible = false
        shmPriteNoProducts.stopShimmer()
        cvProducts.isVisible = false
        tblPriteNoShelves.isVisible = false
    }

    /**
     * The ids and the "department" screen are set on the banner view first, then loadBanners() is
     * called on that same view.
     */
    override fun loadBanners(departmentId: Long, priteNoId: Long) {
        with(cvBanners) {
            this.departmentId = departmentId
            this.pritenoId = priteNoId
            setScreen("department")
            loadBanners()
        }
    }

    /**
     * Each EXTRA_ key here is read back by this activity: the brand room id, position and
     * deep-link flag in onResume, and the channel type, channel id and story id in
     * showMainChannel.
     */
    companion object Launcher {
        const val EXTRA_PRITENO_ID = "priteNoId"
        const val EXTRA_POSITION = "position"
        const val EXTRA_SCREEN = "screen"
        const val EXTRA_IS_DEEP_LINK = "isDeepLink"
        const val EXTRA_CHANNEL_ID = "channelId"
        const val EXTRA_CHANNEL_TYPE = "channelType"
        const val EXTRA_STORY_ID = "storyId"
        /**
         * Passed to ChannelsActivity.launchForResult and matched in onActivityResult.
         */
        const val REQUEST_CODE: Int = 31412

        @Suppress("LongParameterList")
        fun launch(
            from: Context,
            priteNoId: Long,
            screen: String,
            position: Int? = null,
            channelId: Long? = null,
            storyId: Long? = null,
            channelType: String? = null,
            isDeepLink: Boolean = false
        ) {
            // bundleOf stores the optional arguments even when null; on the reading side getLong
            // and getInt turn those nulls into 0.
            from.startActivity(
                Intent(from, PriteNoDetailActivity::class.java).putExtras(
                    bundleOf(
                        EXTRA_PRITENO_ID to priteNoId,
                        EXTRA_POSITION to position,
                        EXTRA_SCREEN to screen,
                        EXTRA_IS_DEEP_LINK to isDeepLink,
                        EXTRA_CHANNEL_ID to channelId,
                        EXTRA_STORY_ID to storyId,
                        EXTRA_CHANNEL_TYPE to channelType,
                    )
                )
            )
        }

        /** The deep-link form of [launch]: a brand room, optionally its channel and story of the given type. */
        fun launchWithDefaults(
            from: Context,
            priteNoId: Long,
            screen: String,
            storeId: Long? = null,
            categoryId: Long? = null,
            priteNoChannelType: String? = null,
            fromDeepLink: Boolean = false
        ) = launch(from, priteNoId, screen, null, storeId, categoryId, priteNoChannelType, fromDeepLink)
    }

    /**
     * Runs after the platform finish and removes the channels stored for the brand room main
     * channel placement; it applies only when finish() is called, including the call in
     * showErrorMessage(String).
     */
    override fun finish() {
        super.finish()
        viewModel.deleteChannels(Placement.BRAND_ROOM_MAIN_CHANNEL)
    }

    /**
     * Only a successful return from the channels screen started with REQUEST_CODE re-observes the
     * main channel, so the launcher status reflects stories viewed there; other results are
     * ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            observeMainChannel()
        }
    }
}
