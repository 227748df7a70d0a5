/*
 * Drives HomeStoreActivity under Robolectric against BackendStandIn, with country and city written
 * to configPreferences first. setUp keeps the returned MockWebServer so one test can wrap its
 * dispatcher. Each test builds the activity for a store passed as EXTRA_STORE and keeps its
 * controller in screen for tearDown. Loads finish asynchronously, so idleUntil pumps the main
 * looper until a condition holds. laidOut and texts lay a RecyclerView out large enough to bind
 * its rows, then collect one TextView's text per row. Tab fragments are read by pager position,
 * and hand delivers deep links the way ManagerDeepLinkActivity forwards them.
 */
package com.velrevo.presentation.views.activities

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import adapters.TabbedFragmentPagerAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import app.json.PriceFormatter
import com.velrevo.R
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity
import com.velrevo.presentation.models.stories.ChannelArguments
import com.velrevo.ui.SearchActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import storehome.BannerListFragment
import storehome.ShelvesFragment
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStandIn

/** J6: the store home opens on its featured tab (departments, the user's usual products) and its bar opens the departments tab. */
@RunWith(RobolectricTestRunner::class)
class HomeStoreActivityTest {

    /**
     * Store 101, used by most tests; the no-delivery test copies it with id, storeId, zoneId and
     * warehouseId changed.
     */
    private val store = Store("101", 101, "Velrevo Súper", "", "", 11, 1001, false, "supermarket", "", "",
        "#E53935", "#FFFFFF", 20000.0, 80000.0, false, false, StoreStatus.AVAILABLE, false, false, 0)

    private lateinit var server: okhttp3.mockwebserver.MockWebServer

    @Before
    fun setUp() {
        // start() returns the server, which the refresh test needs to wrap its dispatcher.
        server = BackendStandIn.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", Context.MODE_PRIVATE).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
    }

    /**
     * Null until a test builds the activity; tearDown then skips the lifecycle calls.
     */
    private var screen: org.robolectric.android.controller.ActivityController<HomeStoreActivity>? = null

    @After
    fun tearDown() {
        // Closed, the store home and its tabs stop taking the cart events of the tests that follow.
        screen?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
    }

    /**
     * Up to 100 rounds of idle plus a 50 ms sleep, about five seconds. It returns quietly on
     * timeout, so a timeout surfaces as a failure in the assertion after it.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    private fun laidOut(list: RecyclerView) {
        // EXACTLY 3000 x 3000 px is tall and wide enough that every row in these lists gets a view
        // holder; an unbound row would have none.
        val exactly = { px: Int -> View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY) }
        list.measure(exactly(3000), exactly(3000)); list.layout(0, 0, 3000, 3000)
    }

    private fun texts(list: RecyclerView, id: Int): List<String> {
        laidOut(list)
        // mapNotNull drops positions without a bound holder or without the TextView. Comparing
        // against a full expected list therefore also catches rows that did not render.
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        }
    }

    @Test
    fun featuredShowsDepartmentsAndTheUsersProductsAndTheBarOpensDepartments() {
        // A signed-in user id and token, so the user's own lists load.
        RuntimeEnvironment.getApplication().getSharedPreferences("userPreferences", Context.MODE_PRIVATE).edit()
            .putInt("user_id", 1).putString("authorization", "access-1").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeStoreActivity::class.java).putExtra("EXTRA_STORE", store)
        val activity = Robolectric.buildActivity(HomeStoreActivity::class.java, intent).also { screen = it }.setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!
        val departments = activity.findViewById<RecyclerView>(R.id.rcvDepartments)!!
        val always = activity.findViewById<RecyclerView>(R.id.rvAlwaysProducts)!!
        // The two lists load independently, so the wait covers both.
        idleUntil { (departments.adapter?.itemCount ?: 0) > 0 && (always.adapter?.itemCount ?: 0) > 0 }
        assertEquals(0, pager.currentItem)
        assertEquals(listOf("Frutas y verduras", "Licores", "Lácteos"), texts(departments, R.id.txvDepartmentName))
        // The user's products in this store (the sold-out one left out), then the "more" cell.
        assertEquals(listOf("Manzana roja", "Banano"), texts(always, R.id.txvProductName).filter { it.isNotEmpty() })

        // Setting the selected item acts like a tap on the bar and moves the pager to position 1.
        activity.findViewById<BottomNavigationView>(R.id.bnvHomeStore)!!.selectedItemId = R.id.departmentsFragment
        // requireView throws if the fragment has no view, so this relies on the pager having
        // created the departments tab.
        val tab = (pager.adapter as TabbedFragmentPagerAdapter).getItem(1).requireView().findViewById<RecyclerView>(R.id.rcvDepartments)!!
        idleUntil { (tab.adapter?.itemCount ?: 0) > 0 }
        assertEquals(1, pager.currentItem)
        assertEquals(listOf("Frutas y verduras", "Licores", "Lácteos"), texts(tab, R.id.txvDepartmentName))
    }

    @Test
    fun viewAllOfTheUsualProductsOpensTheFavouritesTabWithAllOfThem() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userPreferences", Context.MODE_PRIVATE).edit()
            .putInt("user_id", 1).putString("authorization", "access-1").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeStoreActivity::class.java).putExtra("EXTRA_STORE", store)
        val activity = Robolectric.buildActivity(HomeStoreActivity::class.java, intent).also { screen = it }.setup().get()
        val always = activity.findViewById<RecyclerView>(R.id.rvAlwaysProducts)!!
        idleUntil { (always.adapter?.itemCount ?: 0) > 0 }
        texts(always, R.id.txvProductName)
        // The last position is the "more" cell after the products; clicking it should move the
        // pager to position 2.
        always.findViewHolderForAdapterPosition(always.adapter!!.itemCount - 1)!!.itemView.performClick()

        val pager = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!
        idleUntil { pager.currentItem == 2 }
        val favorites = (pager.adapter as TabbedFragmentPagerAdapter).getItem(2).requireView().findViewById<RecyclerView>(R.id.rcvFavorites)!!
        idleUntil { (favorites.adapter?.itemCount ?: 0) > 1 }
        assertEquals(listOf("Manzana roja", "Banano"), texts(favorites, R.id.txvProductName).filter { it.isNotEmpty() })
    }

    @Test
    fun theOrdersTabListsTheUsersOrdersInTheStoreAndOpensOne() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userPreferences", Context.MODE_PRIVATE).edit()
            .putInt("user_id", 1).putString("authorization", "access-1").commit()
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeStoreActivity::class.java).putExtra("EXTRA_STORE", store)
        val activity = Robolectric.buildActivity(HomeStoreActivity::class.java, intent).also { screen = it }.setup().get()
        // Opens the orders item directly; its list is read from pager position 3.
        activity.findViewById<BottomNavigationView>(R.id.bnvHomeStore)!!.selectedItemId = R.id.ordersStoreFragment
        val pager = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!
        val orders = (pager.adapter as TabbedFragmentPagerAdapter).getItem(3).requireView().findViewById<RecyclerView>(R.id.rcvOrdersStore)!!
        idleUntil { (orders.adapter?.itemCount ?: 0) > 0 }
        // Store 101's orders of the user, newest first; the one of store 102 is left out.
        assertEquals(listOf(PriceFormatter.format(45000.0), PriceFormatter.format(90000.0)), texts(orders, R.id.txvTotalPriceOrder))
        // Each at its slot's own start (order 5002's 18:00 - 19:00, order 5001's 10:00 - 11:00; "p. m." holds a no-break space).
        assertEquals(listOf("Abr. 20 2024, 6:00 p.\u00a0m.", "May. 2 2024, 10:00 a.\u00a0m."), texts(orders, R.id.txvDateStatusToOrder))

        // Position 0 is the newest order, 5002, so its id is the extra expected on the started
        // OrderStatusActivity.
        orders.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(OrderStatusActivity::class.java.name, started.component!!.className)
        assertEquals(5002L, started.getLongExtra("order_id", 0))
    }

    /** A refresh while the next page is still on its way shows the first page alone, newest first. */
    @Test
    fun aRefreshWhileTheNextPageLoadsShowsTheFirstPageAlone() {
        RuntimeEnvironment.getApplication().getSharedPreferences("userPreferences", Context.MODE_PRIVATE).edit()
            .putInt("user_id", 1).putString("authorization", "access-1").commit()
        // Twelve orders of the user in store 101: a first page of ten, a second of two.
        val order = BackendStandIn.data.orders.first { it.id == 5001 }
        (5101..5110).forEach { BackendStandIn.data.orders += order.copy(id = it) }
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeStoreActivity::class.java).putExtra("EXTRA_STORE", store)
        val activity = Robolectric.buildActivity(HomeStoreActivity::class.java, intent).also { screen = it }.setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bnvHomeStore)!!.selectedItemId = R.id.ordersStoreFragment
        val pager = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!
        val tab = (pager.adapter as TabbedFragmentPagerAdapter).getItem(3) as storehome.OrdersStoreFragment
        // The first page holds ten of the twelve orders.
        idleUntil { tab.ordersAdapter.itemCount == 10 }

        // The refreshed first page comes after the second page asked before it.
        val standIn = server.dispatcher
        // Holds responses to page=1 requests until countDown, at most 5 seconds, so that request
        // stays in flight while the other completes.
        val release = java.util.concurrent.CountDownLatch(1)
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            // The original dispatcher builds the response first; only its return is delayed.
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = standIn.dispatch(request).also {
                if (request.path!!.contains("/users/orders") && request.requestUrl!!.queryParameter("page") == "1") {
                    release.await(5, java.util.concurrent.TimeUnit.SECONDS)
                }
            }
        }
        // Added after the first page loaded, so only a freshly loaded first page can contain order
        // 5200.
        BackendStandIn.data.orders += order.copy(id = 5200)
        // Only the request asking for page=1 is held, so whichever of these two loads asks for it
        // resolves after the other.
        tab.loadOrders(enableLoader = false)
        tab.loadOrders(enableLoader = true)
        // About a second of idling lets the unheld load land before the held page is released.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        release.countDown()
        idleUntil { tab.ordersAdapter.items.any { it.orderId == "5200" } }

        // Ten ids, 5200 followed by 5110 down to 5102: one fresh first page, with nothing from the
        // late page appended.
        assertEquals(listOf(5200) + (5110 downTo 5102), tab.ordersAdapter.items.map { it.orderId.toInt() })
    }

    /** The featured tab's banners, channels, brand rooms, next delivery (an address chosen) and search launcher each open their screen. */
    @Test
    fun theFeaturedSectionsOpenTheBannerTheBrandRoomAndTheNextDeliveries() {
        val app = RuntimeEnvironment.getApplication()
        // A zone and a saved address let the next-delivery line load.
        app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit().putInt("zoneId", 11).commit()
        app.getSharedPreferences("addressPreferences", Context.MODE_PRIVATE).edit().putString("address", "Calle 100 # 10-20").commit()
        val intent = Intent(app, HomeStoreActivity::class.java).putExtra("EXTRA_STORE", store)
        val activity = Robolectric.buildActivity(HomeStoreActivity::class.java, intent).also { screen = it }.setup().get()
        val banners = activity.findViewById<RecyclerView>(R.id.rcvBanners)!!
        val brands = activity.findViewById<RecyclerView>(R.id.rcvPriteNo)!!
        val next = activity.findViewById<TextView>(R.id.txvNextDeliveryTime)!!
        val channels = activity.findViewById<RecyclerView>(R.id.rcvChannels)!!
        // The four sections load independently, so the wait covers all of them.
        idleUntil { (banners.adapter?.itemCount ?: 0) > 0 && (brands.adapter?.itemCount ?: 0) > 0 && next.text.isNotEmpty() &&
            (channels.adapter?.itemCount ?: 0) > 0 }
        // The store's channels by position; one tapped opens its stories.
        assertEquals(listOf("Lo más fresco", "Lácteos"), texts(channels, R.id.txvChannelTitle))
        // Position 1 is the second channel, "Lácteos", expected to carry channel id 2.
        channels.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so each later check sees only what
        // the next click started.
        val stories = shadowOf(activity).nextStartedActivity
        assertEquals(ChannelsActivity::class.java.name, stories.component!!.className)
        assertEquals(2L, stories.getParcelableExtra<ChannelArguments>("channel_arguments")!!.channelId)
        // The store's brands with a channel in it, in the channels' order.
        assertEquals(listOf("Frutícola", "Lácteos del Valle"), texts(brands, R.id.txvBrandName))

        // Laid out before clicking so position 0 has a view holder.
        laidOut(banners)
        banners.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val banner = shadowOf(activity).nextStartedActivity
        assertEquals(BannerDetailActivity::class.java.name, banner.component!!.className)
        assertEquals(2L, banner.getLongExtra("bannerId", 0))

        laidOut(brands)
        brands.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(PriteNoDetailActivity::class.java.name, room.component!!.className)
        // Position 1, "Lácteos del Valle", is expected to open brand room 502.
        assertEquals(502L, room.getLongExtra(PriteNoDetailActivity.EXTRA_PRITENO_ID, 0))

        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(NextAvailableDeliveryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // The search launcher opens the store's search.
        activity.findViewById<View>(R.id.txvLaunchSearch)!!.performClick()
        // Checked without idling, so the search screen must start on the click itself.
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** A store that offers no delivery windows (201, zone 21): the next delivery says so, and a tap shows its notice. */
    @Test
    fun aStoreWithoutDeliveryWindowsShowsTheNoDeliveryTimesNotice() {
        val app = RuntimeEnvironment.getApplication()
        app.getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit().putInt("zoneId", 21).commit()
        app.getSharedPreferences("addressPreferences", Context.MODE_PRIVATE).edit().putString("address", "Calle 10 # 40-20").commit()
        // Only the ids change; colours, amounts and status stay those of store 101.
        val medellin = store.copy(id = "201", storeId = 201, zoneId = 21, warehouseId = 2001)
        val intent = Intent(app, HomeStoreActivity::class.java).putExtra("EXTRA_STORE", medellin)
        val activity = Robolectric.buildActivity(HomeStoreActivity::class.java, intent).also { screen = it }.setup().get()
        val next = activity.findViewById<TextView>(R.id.txvNextDeliveryTime)!!
        idleUntil { next.text.isNotEmpty() }
        // With no windows, the line shows the empty-windows message instead of a time.
        assertEquals(app.getString(R.string.error_next_delivery_times_empty), next.text.toString())

        next.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The isShowing filter leaves out any dialog no longer on screen, and single requires
        // exactly one InfoDialog to remain.
        val notice = ShadowDialog.getShownDialogs().filterIsInstance<dialogs.InfoDialog>().single { it.isShowing }
        assertEquals(app.getString(R.string.title_next_delivery_not_available), notice.findViewById<TextView>(R.id.txvPrizeDialogTitle)!!.text.toString())
        assertEquals(app.getString(R.string.description_delivery_times_not_available), notice.findViewById<TextView>(R.id.txvPrizeDialogMessage)!!.text.toString())
    }

    /** The store home, running. */
    private fun runningHome(): HomeStoreActivity = Robolectric.buildActivity(HomeStoreActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), HomeStoreActivity::class.java).putExtra("EXTRA_STORE", store)).also { screen = it }.setup().get()

    /** Hands the link `app?[query]` to the running home as ManagerDeepLinkActivity sends it: a new intent, which Android gives the home paused, then resumes it. */
    private fun hand(query: String) {
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.velrevo.com/app?$query"))
        val manager = Robolectric.buildActivity(ManagerDeepLinkActivity::class.java, link).setup().get()
        // Takes the intent ManagerDeepLinkActivity started and gives it to the paused home. screen
        // must already be set by runningHome.
        screen!!.pause().newIntent(shadowOf(manager).nextStartedActivity).resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** J10: a banner link for the store whose home runs is handed to that home (a new intent), which opens the banner once. */
    @Test
    fun aBannerLinkHandedToTheRunningHomeOpensTheBanner() {
        val activity = runningHome()
        // store_id matches the running home's store 101.
        hand("type=banner&store_id=101&banner_id=5")
        val banner = shadowOf(activity).nextStartedActivity
        assertEquals(BannerDetailActivity::class.java.name, banner.component!!.className)
        assertEquals(5L, banner.getLongExtra("bannerId", 0))
        // A second pause and resume must start nothing, so the link is consumed the first time it
        // is handled.
        screen!!.pause().resume()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** A department link opens the department's shelves in the departments tab; a banner-list link the store's banners in the current tab. */
    @Test
    fun departmentAndBannerListLinksOpenTheirPagesInTheHome() {
        val activity = runningHome()
        hand("type=department&store_id=101&department_id=10")
        val pager = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!
        val adapter = pager.adapter as TabbedFragmentPagerAdapter
        // Position 1's fragment becomes a ShelvesFragment for department 10, read back from its
        // arguments.
        idleUntil { adapter.getItem(1) is ShelvesFragment }
        assertEquals(1, pager.currentItem)
        assertEquals(10L, adapter.getItem(1).requireArguments().getLong("department_id"))

        // Handed while position 1 is current, so the banner list replaces that page.
        hand("type=list_banners&store_id=101")
        idleUntil { adapter.getItem(1) is BannerListFragment }
        assertTrue(adapter.getItem(1) is BannerListFragment)
    }

    /** A store-story link opens the channel's stories from the featured tab once channels load; a channel the store lacks gets the not-found dialog. */
    @Test
    fun aStoreStoryLinkOpensItsChannelOrSaysItIsNotThere() {
        val activity = runningHome()
        hand("type=storeStory&store_id=101&channel_id=2&story_id=7")
        // The channel opens only after channels load, so this waits by peeking without taking the
        // intent.
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val stories = shadowOf(activity).nextStartedActivity
        assertEquals(ChannelsActivity::class.java.name, stories.component!!.className)
        val arguments = stories.getParcelableExtra<ChannelArguments>("channel_arguments")!!
        // Both the link's channel and its story reach ChannelsActivity.
        assertEquals(2L to 7L, arguments.channelId to arguments.storyId)

        hand("type=storeStory&store_id=101&channel_id=99&story_id=7")
        val featured = (activity.findViewById<ViewPager>(R.id.vpHomeStore)!!.adapter as TabbedFragmentPagerAdapter).getItem(0)
        // Channel 99 is not among the store's channels. The not-found dialog goes to the featured
        // tab's child fragment manager, and no activity starts.
        idleUntil { featured.childFragmentManager.findFragmentByTag("DeepLinkNotFoundDialog") != null }
        assertTrue(featured.childFragmentManager.findFragmentByTag("DeepLinkNotFoundDialog") != null)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** A shelf link opens its department's shelves on its shelf; a product link the product's detail, found on them; a brand-room link the brand room. */
    @Test
    fun shelfProductAndBrandRoomLinksOpenTheirScreens() {
        val activity = runningHome()
        hand("type=shelf&store_id=101&department_id=10&shelf_id=101")
        val adapter = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!.adapter as TabbedFragmentPagerAdapter
        // Re-reads the tab layout on every call, since position 1 becomes a ShelvesFragment only
        // after the link is handled and its view may not exist yet.
        val shelves = { (adapter.getItem(1) as? ShelvesFragment)?.view?.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout) }
        idleUntil { shelves()?.selectedTabPosition == 1 }
        // Shelf 101 is the second tab of department 10, titled "Verduras".
        assertEquals("Verduras", shelves()!!.getTabAt(shelves()!!.selectedTabPosition)!!.text)

        // The product is found on the department's shelves; its id, 1002, is what reaches the
        // detail screen.
        hand("type=product&store_id=101&department_id=10&shelf_id=100&product_id=1002")
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(1002L, detail.getLongExtra("productId", 0))

        hand("type=priteno&store_id=101&priteno_id=502")
        // No wait is needed here: the brand room starts during hand's single idle.
        val room = shadowOf(activity).nextStartedActivity
        assertEquals(PriteNoDetailActivity::class.java.name, room.component!!.className)
        assertEquals(502L, room.getLongExtra(PriteNoDetailActivity.EXTRA_PRITENO_ID, 0))
    }
}
