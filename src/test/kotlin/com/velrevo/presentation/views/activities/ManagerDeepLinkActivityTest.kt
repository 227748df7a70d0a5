/*
 * Checks how ManagerDeepLinkActivity routes incoming links and push extras, each test building the
 * activity through Robolectric and reading back the intents it started before closing itself.
 * AppController's global marketplace and home-store states decide where a link lands: they are
 * reset to Default around every test and switched to Enabled only where a test needs a running
 * screen. Each routed intent is checked for its target class, its flags and the DeepLink parcel
 * placed under the "deepLink" extra.
 */
package com.velrevo.presentation.views.activities

import android.content.Intent
import android.net.Uri
import appstate.AppMode
import com.velrevo.app.AppController
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import com.velrevo.ui.WebViewActivity
import org.junit.After
import app.store.SaveStoreUseCase
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.koin.core.context.GlobalContext

/**
 * J1's deep links: a link the system hands to the app is read by ManagerDeepLinkActivity and sent to
 * the screen that runs (the marketplace, the store's home) or to the splash, a plain page to the web
 * view, an invoice to the browser.
 */
@RunWith(RobolectricTestRunner::class)
class ManagerDeepLinkActivityTest {

    @Before
    fun setUp() {
        // AppController's states are global, so a value set in one test would steer the routing of
        // the next unless reset here.
        AppController.marketplaceState = AppMode.Default
        AppController.homeStoreState = AppMode.Default
    }

    /**
     * Tearing down with the same reset leaves Default behind for any later test class that reads
     * these states.
     */
    @After
    fun tearDown() = setUp()

    /** The screens ManagerDeepLinkActivity opened for [intent], last first, once it closed itself. */
    private fun started(intent: Intent): List<Intent> {
        // setup() drives the activity through create, start and resume, so the routing runs before
        // the finishing check below.
        val activity = Robolectric.buildActivity(ManagerDeepLinkActivity::class.java, intent).setup().get()
        assertTrue(activity.isFinishing)
        // generateSequence stops at the first null, so this pops every started intent until the
        // shadow has none left.
        return generateSequence { shadowOf(activity).nextStartedActivity }.toList()
    }

    /**
     * single() fails the test when the link starts no screen or more than one.
     */
    private fun route(intent: Intent): Intent = started(intent).single()

    /**
     * The query string is appended after "app?" unchanged, so each test writes exactly the
     * parameters it wants parsed.
     */
    private fun link(query: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.velrevo.com/app?$query"))

    @Test
    fun aProductLinkReachesTheRunningMarketplaceWithItsIds() {
        val view = link("type=product&store_id=7&express=true&department_id=3&shelf_id=4&product_id=5")
        // Resolving through the package manager proves that the manifest's intent filter hands
        // this link to ManagerDeepLinkActivity; the !! fails if nothing resolves.
        val handler = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)!!
        assertEquals(ManagerDeepLinkActivity::class.java.name, handler.activityInfo.name)
        // The state is switched only after resolving, so the link is routed to the running
        // marketplace rather than to the splash.
        AppController.marketplaceState = AppMode.Enabled

        val next = route(view)
        assertEquals(MarketplaceActivity::class.java.name, next.component!!.className)
        assertEquals(
            DeepLink(type = "product", storeId = 7, isExpress = true, departmentId = 3, shelfId = 4, productId = 5),
            next.getParcelableExtra<DeepLink>("deepLink")
        )
    }

    @Test
    fun withNoScreenRunningTheLinkRestartsTheSplashAlone() {
        // Both states are still Default from setUp, so no screen counts as running.
        val next = route(link("type=storeStory&store_id=7&channel_id=2&story_id=3"))
        assertEquals(SplashActivity::class.java.name, next.component!!.className)
        // assertEquals on the whole flags value means NEW_TASK and CLEAR_TASK are the only flags
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertEquals(DeepLink(type = "storeStory", storeId = 7, channelId = 2, storyId = 3), next.getParcelableExtra<DeepLink>("deepLink"))
    }

    @Test
    fun anOrderIdWithoutATypeIsAnOrderLink() {
        // The query has no type, yet the parsed DeepLink carries type "order" along with order 55
        // and store 7.
        val next = route(link("order_id=55&store_id=7"))
        assertEquals(DeepLink(type = "order", storeId = 7, orderId = 55), next.getParcelableExtra<DeepLink>("deepLink"))
    }

    @Test
    fun aPushsExtrasAreReadAsALinksQuery() {
        AppController.marketplaceState = AppMode.Enabled
        // This intent has no data URI, only string extras; "9", "2" and "3" arrive in the DeepLink
        // as the numbers 9, 2 and 3.
        val push = Intent().putExtra("type", "pritenoStory").putExtra("priteno_id", "9").putExtra("channel_id", "2")
            .putExtra("story_id", "3").putExtra("brand_room_channel_type", "video").putExtra("option", "x")
        val next = route(push)
        assertEquals(MarketplaceActivity::class.java.name, next.component!!.className)
        val deepLink = next.getParcelableExtra<DeepLink>("deepLink")!!
        assertEquals(DeepLink(type = "pritenoStory", priteNoId = 9, channelId = 2, storyId = 3, priteNoChannelType = "video", option = "x"), deepLink)
        assertTrue(deepLink.isValid())
    }

    @Test
    fun aLinkToTheStoreWhoseHomeRunsOpensThatHomeAndAnotherStoreTheMarketplace() {
        // Store 7 is saved through the SaveStoreUseCase held by Koin's global context before any
        // link is routed.
        GlobalContext.get().get<SaveStoreUseCase>().saveStore(
            Store("7", 7, "Tienda 7", "", "", 1, 1, false, "Velrevo", "", "", "", "", 0.0, 0.0,
                false, false, StoreStatus.AVAILABLE, true, false, 0L)
        )
        AppController.homeStoreState = AppMode.Enabled
        AppController.marketplaceState = AppMode.Enabled

        // A plain department link for store 7 reaches HomeStoreActivity with its ids kept.
        val home = route(link("type=department&store_id=7&department_id=3"))
        assertEquals(HomeStoreActivity::class.java.name, home.component!!.className)
        assertEquals(DeepLink(type = "department", storeId = 7, departmentId = 3), home.getParcelableExtra<DeepLink>("deepLink"))

        // The same store and department with express=true goes to MarketplaceActivity instead.
        val express = route(link("type=department&store_id=7&express=true&department_id=3"))
        assertEquals(MarketplaceActivity::class.java.name, express.component!!.className)
    }

    @Test
    fun aPageLinkOpensInTheWebViewAndAnInvoiceInTheBrowser() {
        // A path other than /app is not parsed into a DeepLink; the full URL is passed to the web
        // view under "url".
        val page = route(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.velrevo.com/promociones")))
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.velrevo.com/promociones", page.getStringExtra("url"))

        // The browser opens, and behind it the splash with an empty link.
        val (splash, invoice) = started(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.velrevo.com/order/invoice/55")))
        // DeepLink() with all defaults is what the splash receives for an invoice.
        assertEquals(DeepLink(), splash.getParcelableExtra<DeepLink>("deepLink"))
        assertEquals(Intent.ACTION_VIEW, invoice.action)
        // The invoice intent is pinned to a fixed browser package, so it is not offered to the
        // app's own link filter again.
        assertEquals("com.android.chrome", invoice.`package`)
        assertEquals("https://www.velrevo.com/order/invoice/55", invoice.dataString)
    }
}
