/*
 * A horizontal, snapping banner carousel that loads banners through a Koin-resolved
 * BannersViewModel, reports views and clicks to a ProductEventsTracker, and opens a detail screen
 * for a selected banner. It has to be registered as a lifecycle observer. ON_CREATE wires up the
 * RecyclerView, the adapter, the snap helper and a forever observer of bannerEvents; ON_RESUME
 * starts auto-scroll and ON_PAUSE stops it; detaching from the window removes the observer.
 * isActive gates view tracking, and the auto-scroll ticker moves the list only while
 * autoScrollingCondition returns true. View lookups go through findCachedViewById, which remembers
 * each id.
 */
package com.velrevo.presentation.views.components

import app.banners2.BannersAdapter
import valvitec.ItemSpacingDecoration
import app.analytics.events.BannerClickedEventParameters
import app.analytics.events.BannerViewedEventParameters
import app.analytics.events.ProductEventsTracker
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper as b0_2
import app.banners.presentation.BannersViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.velrevo.R
import com.velrevo.domain.models.banners.Banner
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity
import app.ui.listeners.BannerScrollToTopRunnable
import app.ui.listeners.BannerStateObserver
import app.ui.listeners.DeepLinkStoreScreenAction
import io.reactivex.disposables.Disposable as c_2
import io.reactivex.functions.Consumer as d_2
import app.banner.state.BannersState
import styleables.StyleableAttrs
import app.util.Event
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

private const val DEFAULT_VALUE = 0

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class BannerComponent(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs),
    LifecycleObserver, org.koin.core.component.KoinComponent, BannersAdapter.BannerListener {

    // Dependencies are resolved from the Koin container on first access
    private val storeNavigationEventsDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Uses the component's own scope if it is a KoinScopeComponent, and the root scope
        // otherwise; SYNCHRONIZED keeps a single instance even if two threads touch it first at
        // once.
        val component: org.koin.core.component.KoinComponent = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(ProductEventsTracker::class, null, null) as ProductEventsTracker
    }
    private val bannersViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val component: org.koin.core.component.KoinComponent = this
        (if (component is org.koin.core.component.KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope)
            .get(BannersViewModel::class, null, null) as BannersViewModel
    }

    /**
     * Disposed on pause, on a user drag and before each restart in startAutoScroll, so at most one
     * ticker is held here at a time.
     */
    private var autoScrollDisposable: c_2? = null
    var departmentId: Long? = null
    var pritenoId: Long? = null

    /**
     * Assigned in onCreate, so ON_CREATE has to come before onDetachedFromWindow; otherwise
     * reading it throws UninitializedPropertyAccessException.
     */
    private lateinit var bannerEventsObserver: Observer<Event<BannersState>>

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Stays false from ON_PAUSE or ON_DESTROY until the next ON_RESUME or ON_CREATE, and
     * banner-viewed events are dropped while it is false.
     */
    private var isActive = true

    private var autoScrollEnabled = true

    private val bannerLayoutManager = object : LinearLayoutManager(context, HORIZONTAL, false) {
        // Sizes each banner to 85% of the list width with a 185:72 aspect ratio
        override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
            lp.width = (width * 0.85).toInt()
            // For example, a 1000 px wide list gives items of 850 x 330 px, because 850 * 72 / 185
            // is 330 after integer division.
            lp.height = lp.width * 72 / 185

            return true
        }
    }
    val bannersAdapter = BannersAdapter(this)

    /**
     * Set to -1 so that the first settled index always differs and gets reported; after that, a
     * banner is reported only when the first visible index changes.
     */
    var currentPosition = -1
    private var screen = ""

    /**
     * Defaults to always true. Once onDestroy sets it to null, null?.invoke() == true is false, so
     * ticks then do nothing.
     */
    private var autoScrollingCondition: (() -> Boolean)? = { true }
    var showSectionHeader = false

    /**
     * Index 0 of StyleableAttrs.BannerComponent gives autoScrollEnabled (default true), and index
     * 1 gives showSectionHeader (default false).
     */
    init {
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.layout_banner_component, this, true)

        val a = context.theme
            .obtainStyledAttributes(
            attrs,
            StyleableAttrs.BannerComponent,
            0,
            0
        )
        autoScrollEnabled = a.getBoolean(0, true)
        showSectionHeader = a.getBoolean(1, false)
    }

    /**
     * Earlier listeners are cleared first, so calling this again after a reload leaves exactly
     * one. size is expected to match bannersAdapter.banners, since the code indexes into that
     * list.
     */
    fun setScrollListener(size: Int) {
        (findCachedViewById(R.id.rcvBanners) as RecyclerView).clearOnScrollListeners()
        if (size > 1) {
            (findCachedViewById(R.id.rcvBanners) as RecyclerView).addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    val firstVisibleItemPosition = bannerLayoutManager.findFirstVisibleItemPosition()
                    // Every scroll-state change checks the first visible index. Swiping from
                    // banner 0 to banner 1 reports banner 1 once, and further callbacks still at
                    // index 1 report nothing.
                    if (firstVisibleItemPosition != -1 && firstVisibleItemPosition != currentPosition) {
                        val banner = bannersAdapter.banners[firstVisibleItemPosition]
                        val type = banner.category
                        notifyBannerViewed(
                            banner,
                            type,
                            firstVisibleItemPosition
                        )
                        currentPosition = firstVisibleItemPosition
                    }
                    // A user drag stops auto-scroll until startAutoScroll runs again, for example
                    // on the next ON_RESUME.
                    if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        autoScrollDisposable?.dispose()
                    }
                }
            })
        } else if (size == 1) {
            // With one banner there is no scrolling, so it is reported once at position 0; with
            // none, nothing is reported.
            val banner = bannersAdapter.banners[0]
            notifyBannerViewed(banner, banner.category, 0)
        }
    }

    /**
     * The current screen and pritenoId, which may be null, are passed to BannerDetailActivity as
     * extras.
     */
    override fun onBannerIdSelected(bannerId: Long) {
        val screenValue = screen
        context.startActivity(
            Intent(context, BannerDetailActivity::class.java).apply {
                putExtra("screen", screenValue)
                putExtra("bannerId", bannerId)
                putExtra("pritenoId", pritenoId)
                putExtra("isDeepLink", false)
            }
        )
    }

    /**
     * A set departmentId selects the department-scoped load; results arrive through bannerEvents,
     * not as a return value.
     */
    fun loadBanners() {
        if (departmentId != null) {
            bannersViewModel.loadBannersByDepartmentId(departmentId!!)
        } else {
            bannersViewModel.loadBanners()
        }
    }

    /**
     * Missing storeId, departmentId and pritenoId are sent as 0, and the Long banner id is
     * narrowed with toInt.
     */
    private fun notifyBannerViewed(banner: Banner, bannerType: String, position: Int) {
        if (isActive)
            storeNavigationEventsDispatcher
                .trackBannerViewed(
                    BannerViewedEventParameters(
                        bannerId = banner.id.toInt(),
                        title = banner.title,
                        storeId = banner.storeId?.toInt() ?: 0,
                        type = bannerType,
                        position = position,
                        departmentId = departmentId ?: 0,
                        priteNoId = pritenoId ?: 0
                    ),
                    false
                )
    }

    /**
     * Any running ticker is disposed first. A new one starts only when auto-scroll is enabled and
     * there are at least two banners, so with zero or one banner, auto-scroll stays off.
     */
    fun startAutoScroll() {
        autoScrollDisposable?.dispose()
        if (autoScrollEnabled && bannersAdapter.banners.toList().size > 1) {
            // Ticks every 4 seconds, and the results are handled on the thread from io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
            autoScrollDisposable =
                Observable.interval(4000, 4000, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(
                        d_2<Long> {
                            if (autoScrollingCondition?.invoke() == true) {
                                // Moves one past the first visible item, and past the last index
                                // it posts BannerScrollToTopRunnable instead. With 3 banners and
                                // item 2 visible, position 3 is greater than 2, so the list wraps.
                                val position = bannerLayoutManager.findFirstVisibleItemPosition() + 1
                                if (position > bannersAdapter.banners
                                        .toList().size - 1
                                ) {
                                    (findCachedViewById(R.id.rcvBanners) as RecyclerView).post(BannerScrollToTopRunnable(this))
                                } else {
                                    (findCachedViewById(R.id.rcvBanners) as RecyclerView).smoothScrollToPosition(position)
                                }
                            }
                        },
                        d_2<Throwable> { Log.i("BannerComponent", "errorStartAnimation $it") },
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                    )
        }
    }

    fun setScreen(screen: String) {
        this.screen = screen
    }

    val bannerEvents: LiveData<Event<BannersState>>
        get() = bannersViewModel.bannerEvents

    /**
     * This only tracks the click; it starts no activity itself.
     */
    override fun onBannerSelected(
        banner: Banner,
        bannerType: String,
        position: Int
    ) {
        storeNavigationEventsDispatcher.trackBannerClicked(
            BannerClickedEventParameters(
                screen = screen,
                title = banner.title,
                bannerId = banner.id.toString(),
                shelfId = banner.shelfId?.toInt(),
                type = bannerType,
                position = position,
                departmentId = departmentId ?: 0,
                priteNoId = pritenoId ?: 0
            )
        )
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        isActive = true
        (findCachedViewById(R.id.cvSectionHeaderBanners) as SectionHeaderComponent).apply {
            visibility = when (showSectionHeader) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
        (findCachedViewById(R.id.cvSectionHeaderBanners) as SectionHeaderComponent).setClickOnLinkListener(DeepLinkStoreScreenAction)
        (findCachedViewById(R.id.rcvBanners) as RecyclerView).apply {
            layoutManager = bannerLayoutManager
            adapter = bannersAdapter
            setHasFixedSize(true)
            // The decoration gets a lambda that reads the adapter's current itemCount rather than
            // a fixed number.
            addItemDecoration(
                ItemSpacingDecoration(
                    context
                ) { bannersAdapter.itemCount }
            )
            // The PagerSnapHelper makes each fling settle on a single banner.
            b0_2().attachToRecyclerView(this)
        }
        bannerEventsObserver = BannerStateObserver(this)

        // observeForever ignores the lifecycle, so the observer stays registered until
        // onDetachedFromWindow removes it.
        bannerEvents.observeForever(bannerEventsObserver)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        isActive = false
        // The ticker is not disposed here; ticks after this are ignored because the condition is
        // now null.
        autoScrollingCondition = null
    }

    override fun onDetachedFromWindow() {
        (findCachedViewById(R.id.shimmerBanners) as ShimmerFrameLayout)
            .stopShimmer()
        bannerEvents.removeObserver(bannerEventsObserver)

        super.onDetachedFromWindow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        isActive = false
        autoScrollDisposable?.dispose()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        isActive = true
        startAutoScroll()
    }

    /**
     * The closure is checked on every tick, not once, so it can hold scrolling back without
     * stopping the ticker.
     */
    fun setIsAutoScrollingEnabled(closure: () -> Boolean) {
        this.autoScrollingCondition = closure
    }

    /**
     * Null results are cached but retried, so an id that is absent runs findViewById on each call.
     */
    fun findCachedViewById(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
