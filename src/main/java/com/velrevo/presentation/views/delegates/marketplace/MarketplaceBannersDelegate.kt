/*
 * Wires the banner carousel into the marketplace header and drives it from the banners view
 * model's one-shot events. setupNavigation attaches the listeners and starts observing. Each
 * loaded state goes through showBanners, which keeps the stores for later click lookups, refreshes
 * the adapter and restarts the auto-advance timer. Clicks come back through the BannerListener
 * overrides and are resolved against the kept stores before the view is told to open anything. The
 * only resource held is the timer subscription, which is disposed on every reload and in
 * onDestroy.
 */
package com.velrevo.presentation.views.delegates.marketplace

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ProductEventsTracker
import app.banner.state.BannersAndStoresState
import app.banners.BannerList
import app.banners.presentation.BannersViewModel
import app.banners2.BannerAdapter
import app.home2.AppBarOffsetListener
import app.home2.BannerClickListener
import app.home2.BannerSelectedAction
import app.home2.BannerVisibilityCallback
import app.home2.MarketplaceBannersView
import app.navigation.drawer.PresenterLifecycle
import com.velrevo.domain.models.banners.Banner
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.models.Store
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The marketplace's home banners: the banners of the city's stores in the header carousel, which
 * moves on every 5 seconds until the user drags it. A store banner opens its detail, a deep-link
 * banner opens its store; the header's controls follow the app bar.
 */
class MarketplaceBannersDelegate(
    val view: MarketplaceBannersView,
    private val bannersViewModel: BannersViewModel,
    private val bannerAnalytics: ProductEventsTracker
) : PresenterLifecycle, BannerAdapter.BannerListener {

    /** Whether the app bar is fully collapsed. */
    val appBarCollapsed = AtomicBoolean(false)

    /** Whether the header shows banners. */
    var bannersAllowed = false

    /** The carousel's timer. */
    var disposable: Disposable? = null

    /**
     * Replaced as a whole on every banner load; click handlers look stores up here by id.
     */
    private val stores = mutableListOf<Store>()

    /**
     * Built with this delegate as its listener, so banner clicks arrive at the overrides below.
     */
    private val bannersAdapter = BannerAdapter(this)

    override fun setupNavigation() {
        view.appBarLayout.addOnOffsetChangedListener(AppBarOffsetListener(this))
        view.linearLayout.setOnClickListener(BannerClickListener(this))
        view.recyclerView.layoutManager = LinearLayoutManager(view.recyclerView.context, RecyclerView.HORIZONTAL, false)
        view.recyclerView.adapter = bannersAdapter
        // The callback gets every scroll-state change of the carousel; the anonymous listener only
        // forwards the new state to it.
        val onScrollState = BannerVisibilityCallback(this)
        view.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) = onScrollState(newState)
        })
        // getContentIfNotHandled lets each event through once. A handled or null event returns
        // before the header is touched.
        bannersViewModel.bannerHomeEvents.observe(view.lifecycleOwner) { event ->
            val state = event?.getContentIfNotHandled() ?: return@observe
            // The header that the store list's loading hid returns with the banners' loading shimmer,
            // their carousel or, without banners, its covered help button.
            view.constraintLayout.visibility = android.view.View.VISIBLE
            // Empty takes the same path as loaded banners, with both lists empty, so the header
            // falls back to its no-banner look.
            when (state) {
                is BannersAndStoresState.Loading -> view.showLoading()
                is BannersAndStoresState.Empty -> showBanners(emptyList(), emptyList())
                is BannersAndStoresState.LoadBanners -> showBanners(state.banners, state.stores)
            }
        }
    }

    private fun showBanners(banners: List<Banner>, stores: List<Store>) {
        view.hideLoading()
        // The old timer stops first, so two timers never advance the same carousel.
        disposable?.dispose()
        this.stores.clear()
        this.stores.addAll(stores)
        bannersAdapter.updateBanners(banners)
        // Both header setters then receive the collapse state and this flag together.
        bannersAllowed = banners.isNotEmpty()
        view.setBannersEnabled(appBarCollapsed.get(), bannersAllowed)
        view.setBannerControls(appBarCollapsed.get(), bannersAllowed)
        if (!bannersAllowed) {
            view.hideBanners()
            return
        }
        view.showBanners()
        // One segment per banner, so the segments match the positions that select moves through.
        view.progressBar.createSegments(banners.size)
        val select = BannerSelectedAction(this, BannerList(banners))
        // The first banner is selected at once rather than after the first 5-second tick.
        select(0)
        // A single banner gets no timer and stays where it is.
        if (banners.size > 1) {
            // Ticks 0, 1, 2… become (tick + 1) mod size. With 3 banners the positions go 1, 2, 0,
            // 1…, continuing from the 0 already selected. interval ticks on a background
            // scheduler, so observeOn moves the selection to the main thread before any view
            // changes.
            disposable = Flowable.interval(5000L, TimeUnit.MILLISECONDS)
                .map { tick -> ((tick + 1) % banners.size).toInt() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ select(it) }, app.json.ErrorConsumer)
        }
    }

    /** The carousel shows the banner at [position]. */
    fun onBannerSelected(banner: Banner, category: String, position: Int) {
        // smoothScrollToPosition animates the carousel to that row.
        view.recyclerView.smoothScrollToPosition(position)
    }

    /** A store banner opens the banner's detail in its store. */
    override fun onBannerClick(bannerId: Long, storeId: Long) {
        // A store id that the kept list doesn't hold gives zone 0.
        val zoneId = stores.firstOrNull { it.storeId.toLong() == storeId }?.zoneId ?: 0
        view.setBannerTiming(bannerId, storeId, zoneId.toLong())
    }

    /** A deep-link banner opens its store when the city has it. */
    override fun onBannerDeepLink(deepLink: DeepLink) {
        // A deep link to a store outside the kept list does nothing.
        stores.firstOrNull { it.storeId.toLong() == deepLink.storeId }?.let { view.openStore(it, deepLink) }
    }

    override fun onDestroy() {
        // Ends the carousel timer. The LiveData observer is tied to view.lifecycleOwner, not to
        // this call.
        disposable?.dispose()
    }
}
