/*
 * Shows a vertical list of banners, opens a banner's detail screen when one is picked, and reports
 * banner clicks and screen views to analytics. In onViewCreated the RecyclerView gets its layout
 * manager and the fragment-owned bannerAdapter, and the toolbar's back button is wired. Banner
 * events from bannersViewModel are then observed through BannersObserver before loadBanners is
 * requested. onResume recolors the toolbar from the store data, starts the cart counter and logs
 * the screen and promotion events.
 */
package storehome

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.MaterialToolbar
import com.velrevo.R
import com.velrevo.domain.models.banners.Banner
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity
import com.velrevo.presentation.views.components.ShoppingCartIconComponent
import app.analytics.events.BannerClickedEventParameters
import app.analytics.events.ProductEventsTracker
import app.analytics.events.PromotionsViewedParams
import app.analytics.events.ScreenEventsDispatcher
import app.banners.presentation.BannersViewModel
import app.home.StoreDataViewModel
import app.banners2.BannersAdapter as BannerAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the adapter's BannerListener, so selections in the list call back into
 * onBannerIdSelected and onBannerSelected.
 */
class BannerListFragment :
    Fragment(R.layout.fragment_banner_list),
    BannerAdapter.BannerListener {

    /**
     * Analytics collaborators resolved lazily through Koin on first use.
     */
    private val productEventsTracker: ProductEventsTracker by inject()
    private val screenEventsDispatcher: ScreenEventsDispatcher by inject()

    /**
     * View models scoped to this fragment through Koin; storeDataViewModel supplies the toolbar
     * color.
     */
    private val storeDataViewModel: StoreDataViewModel by viewModel()
    private val bannersViewModel: BannersViewModel by viewModel()

    /**
     * Owned by the fragment rather than the view, so the same adapter is attached to each new
     * RecyclerView when the view is recreated; internal gives access within the module.
     */
    internal val bannerAdapter = BannerAdapter(this)

    /**
     * Nothing happens while the fragment has no context, because there is nothing to start the
     * activity from.
     */
    override fun onBannerIdSelected(bannerId: Long) {
        context?.let { context ->
            val intent = Intent(context, BannerDetailActivity::class.java).apply {
                // Extras passed to BannerDetailActivity: the chosen id, the screen name
                // banner_list, and a false deep-link flag because this navigation starts inside
                // the app.
                putExtra("bannerId", bannerId)
                putExtra("screen", "banner_list")
                putExtra("isDeepLink", false)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Only records analytics; the screen name falls back to an empty string when arguments or the
     * "screen" key are missing, shelfId stays null when the banner has none, and departmentId and
     * priteNoId are sent as 0L.
     */
    override fun onBannerSelected(banner: Banner, bannerType: String, index: Int) {
        val screenName = arguments?.getString("screen").orEmpty()
        productEventsTracker.trackBannerClicked(
            BannerClickedEventParameters(
                screenName,
                banner.title,
                bannerId = banner.id.toString(),
                shelfId = banner.shelfId?.toInt(),
                type = bannerType,
                position = index,
                departmentId = 0L,
                priteNoId = 0L,
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs on every return to the foreground, so the screen and promotion events are logged each
     * time, not once per view creation.
     */
    override fun onResume() {
        super.onResume()

        // Color.parseColor throws IllegalArgumentException if the store color string is not a
        // parsable color, and the !! throws if the layout lacks the toolbar.
        requireView().findViewById<MaterialToolbar>(R.id.tbBannerList)!!.setBackgroundColor(
            Color.parseColor(storeDataViewModel.getStoreData().color)
        )
        requireView().findViewById<ShoppingCartIconComponent>(R.id.cvCartIcon)!!.observeCartCounter()
        screenEventsDispatcher.trackScreen("banner_list")
        // The deep-link flag defaults to false when the fragment has no arguments.
        productEventsTracker.logEvent(
            PromotionsViewedParams(productEventsTracker, arguments?.getBoolean("isDeepLink") ?: false)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list is set up only when a context is available.
        context?.let {
            requireView().findViewById<RecyclerView>(R.id.rcvBanners)!!.apply {
                layoutManager = object : LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false) {}
                // Declares that adapter changes don't alter the RecyclerView's own size, so it can
                // skip relayout of itself.
                setHasFixedSize(true)
                adapter = bannerAdapter
            }
        }

        requireView().findViewById<MaterialToolbar>(R.id.tbBannerList)!!.apply {
            setNavigationOnClickListener(BackNavigationClickListener(this@BannerListFragment))
        }

        // Observing with viewLifecycleOwner ties the subscription to this view's lifetime, so an
        // old view's observer doesn't stay active after the view is recreated.
        bannersViewModel.bannerEvents.observe(viewLifecycleOwner, BannersObserver(this))
        bannersViewModel.loadBanners()
    }
}
