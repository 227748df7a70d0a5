/*
 * Tests MarketplaceActivity under Robolectric against a BackendStandIn server. setUp starts the
 * server and stores country 1, code "co" and city 1 in configPreferences; logIn stores a user id,
 * token and names in userPreferences, and only tests that need a session call it, before start.
 * start builds the screen, records its controller, waits until the store list has the asked number
 * of rows and lays the list out so rows can be read and tapped. The tests cover the store list and
 * banners, back, the header, the side menu, a failed credits answer, the orders shortcut, cart
 * events after a resume, deep links handed over by ManagerDeepLinkActivity, and the score card.
 */
package com.velrevo.presentation.views.activities.marketplace

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import account.menu.AccountMenuFragment
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.HomeStoreActivity
import com.velrevo.presentation.views.activities.ManagerDeepLinkActivity
import com.velrevo.presentation.views.activities.banners.BannerDetailActivity
import com.velrevo.presentation.views.activities.myAccount.MyAccountActivity
import com.velrevo.presentation.views.activities.myAccount.MyAddressActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.BackendStandIn
import java.time.Duration

/** J5: the marketplace lists the stored city's stores from the backend and opens the one tapped. */
@RunWith(RobolectricTestRunner::class)
class MarketplaceActivityTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
    }

    /**
     * Typed with a star because it holds marketplace, store home and account screen controllers
     * alike.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    /**
     * Writes the session straight into the preferences the app reads, so it must run before start.
     */
    private fun logIn() = RuntimeEnvironment.getApplication().getSharedPreferences("userPreferences", 0).edit()
        .putInt("user_id", 1).putString("authorization", "access-1")
        .putString("user_first_name", "Ana").putString("user_last_name", "Gómez").commit()

    /** The marketplace once its list holds [items] rows (the requests answer on the app's io threads). */
    private fun start(items: Int, intent: Intent? = null): MarketplaceActivity {
        val activity = Robolectric.buildActivity(MarketplaceActivity::class.java, intent).setup().also { controllers += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        // At most 60 rounds: 50 ms real sleep plus 100 ms of main-looper time each, so about 3
        // seconds of wall time. The loop never fails by itself; a short list shows up in later
        // assertions.
        for (i in 1..60) {
            Thread.sleep(50)
            // idleFor advances the main looper's clock, running delayed tasks that come due as
            // well as posted ones.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if ((list.adapter?.itemCount ?: 0) >= items) break
        }
        // 4000 px is tall enough for every row here to be bound.
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return activity
    }

    @Test
    fun listsTheCitysStoresAndOpensTheTappedOne() {
        val activity = start(2)
        val list = activity.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        // Reads each row's title from its bound view holder.
        val titles = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txvStoreCardTitle)!!.text.toString()
        }
        // The order follows the server's answer for city 1.
        assertEquals(listOf("Velrevo Súper", "Velrevo Express"), titles)

        // The click goes to the card's main content view, not the row itself.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cnlStoreCardMainContent)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeStoreActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHeaderShowsTheBannersOfTheCitysStores() {
        val activity = start(2)
        val banners = activity.findViewById<RecyclerView>(R.id.rcvBanners)!!
        // Banners load apart from the stores; the check comes before the sleep so no time is spent
        // once they are in.
        for (i in 1..40) {
            if ((banners.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The banner of no store and those of Bogotá's stores (101, 102), not Mexico City's.
        assertEquals(3, banners.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cnlBanners)!!.visibility)
        // Over the banners the greeting and its question are shown.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txvMarketplaceGreeting)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txvMarketplaceWhatDoYouNeedToday)!!.visibility)
    }

    @Test
    fun backLeavesALoggedInUsersMarketplace() {
        logIn()
        val activity = start(2)
        // For a user with a session, back finishes the screen.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theExpandedHeaderShowsItsBannerCarousel() {
        val activity = start(2)
        val appBar = activity.findViewById<com.google.android.material.appbar.AppBarLayout>(R.id.appBarLayoutStores)!!
        // Expands without animation, so the state holds at once.
        appBar.setExpanded(true, false)
        shadowOf(Looper.getMainLooper()).idle()
        // A scroll range above zero shows the header can collapse, so it is really expanded.
        assertTrue(appBar.totalScrollRange > 0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.rcvBanners)!!.visibility)
    }

    @Test
    fun aLoggedInUsersSideMenuOpensHisOrders() {
        logIn()
        val activity = start(2)
        // The drawer holds the account menu once the session is known.
        val menu = activity.supportFragmentManager.findFragmentById(R.id.frmLayout) as AccountMenuFragment
        // The menu greets the first name logIn stored.
        assertTrue(menu.requireView().findViewById<TextView>(R.id.txvUserName)!!.text.contains("Ana"))
        menu.requireView().findViewById<View>(R.id.cvOrders)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MyOrdersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aCreditsAnswerWithAFalseStatusShowsTheCreditsError() {
        logIn()
        // Wraps the server's dispatcher: requests under /api/2.0/credits get a false status answer
        // that still carries data, and all others go to the previous dispatcher.
        BackendStandIn.start().apply {
            val standIn = dispatcher
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (!request.path!!.startsWith("/api/2.0/credits")) standIn.dispatch(request)
                    else MockResponse().setHeader("Content-Type", "application/json")
                        .setBody("""{"status":false,"data":{"available":5000},"message":"Sin créditos","meta":null}""")
            }
        }
        start(2)
        for (i in 1..40) {
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // A false status counts as an error even with data present; the toast uses the
        // error_request_coupons string.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_request_coupons), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theShortcutToTheOrdersInProgressOpensThem() {
        logIn()
        // Three rows: for this user an orders shortcut sits at position 0, above the two stores.
        val activity = start(3)
        val list = activity.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        val shortcut = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals(activity.getString(R.string.home_current_orders), shortcut.text.toString())
        shortcut.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MyOrdersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** After a pause (a dialog, a brief app switch) the resumed marketplace answers the cart's events again. */
    @Test
    fun theResumedMarketplaceAnswersCartEvents() {
        start(2)
        // Pauses and resumes the marketplace, the last controller built.
        controllers.last().pause().resume()
        var count: Double? = null
        // The event carries a callback; the screen answering it sets count.
        app.events.ProductEvents.publish(app.events.ProductEvents.ProductEvent.CheckoutReset { count = it })
        for (i in 1..40) {
            if (count != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // 0.0 is the value the resumed screen hands to the callback.
        assertEquals(0.0, count)
    }

    /**
     * The marketplace that ManagerDeepLinkActivity starts anew for the link `app?[query]` while one
     * runs (the user logged in), once it has opened the link's screen.
     */
    private fun followLink(query: String): MarketplaceActivity {
        // A marketplace is already running, as when a link arrives during use; start(0) waits only
        // one round.
        logIn()
        start(0)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.velrevo.com/app?$query"))
        // ManagerDeepLinkActivity reads the link and starts a new marketplace, whose intent is
        // taken on the next line.
        val manager = Robolectric.buildActivity(ManagerDeepLinkActivity::class.java, link).setup().get()
        val activity = start(2, shadowOf(manager).nextStartedActivity)
        // The link is followed once the store it names has been looked up.
        for (i in 1..60) {
            // peek leaves the started intent for the caller to take with nextStartedActivity.
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return activity
    }

    @Test
    fun aStoreLinkOpensItsStore() {
        // The express flag and store id reach HomeStoreActivity inside a DeepLink extra.
        val store = shadowOf(followLink("type=store&store_id=102&express=true")).nextStartedActivity
        assertEquals(HomeStoreActivity::class.java.name, store.component!!.className)
        assertEquals(DeepLink(type = "store", storeId = 102, isExpress = true), store.getParcelableExtra<DeepLink>("deepLink"))
    }

    /** J10: a banner link that starts the store home is routed there once: the banner opens, and not again on a later resume. */
    @Test
    fun aBannerLinkThatStartsTheStoreHomeOpensTheBannerOnce() {
        // Store 101 asks for an address, which is chosen.
        RuntimeEnvironment.getApplication().getSharedPreferences("addressPreferences", 0).edit().putString("address", "Calle 100 # 10-20").commit()
        // Store 101 and banner 5 come from the link's query.
        val intent = shadowOf(followLink("type=banner&store_id=101&banner_id=5")).nextStartedActivity
        assertEquals(HomeStoreActivity::class.java.name, intent.component!!.className)
        val home = Robolectric.buildActivity(HomeStoreActivity::class.java, intent).setup().also { controllers += it }
        // Setting up the store home starts the banner detail at once, with the link's banner id.
        val banner = shadowOf(home.get()).nextStartedActivity
        assertEquals(BannerDetailActivity::class.java.name, banner.component!!.className)
        assertEquals(5L, banner.getLongExtra("bannerId", 0))
        home.pause().resume()
        // The first intent was already taken, so null means the resume started nothing new.
        assertNull(shadowOf(home.get()).nextStartedActivity)
    }

    /** An account link with an option opens that screen and closes the account screen; opened from the menu, the account screen stays. */
    @Test
    fun anAccountLinksOptionOpensItsScreenAndTheMenusAccountScreenStays() {
        // With an option, the account screen opens that option's screen and finishes itself.
        val marketplace = followLink("type=account&option=editAddress")
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, shadowOf(marketplace).nextStartedActivity)
            .setup().also { controllers += it }.get()
        assertEquals(MyAddressActivity::class.java.name, shadowOf(account).nextStartedActivity.component!!.className)
        assertTrue(account.isFinishing)

        val menu = marketplace.supportFragmentManager.findFragmentById(R.id.frmLayout) as AccountMenuFragment
        // Opened from the menu, the intent carries no option, so the account screen stays.
        menu.requireView().findViewById<View>(R.id.cvAccount)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val fromMenu = Robolectric.buildActivity(MyAccountActivity::class.java, shadowOf(marketplace).nextStartedActivity)
            .setup().also { controllers += it }.get()
        assertFalse(fromMenu.isFinishing)
    }

    @Test
    fun theUsersLastDeliveredUnscoredOrderShowsTheScoreCard() {
        logIn()
        val activity = start(3)
        // The card appears only after the orders answer, hence the wait below.
        val card = activity.findViewById<View>(R.id.orderScoreMainComponent)!!
        for (i in 1..40) {
            if (card.visibility == View.VISIBLE) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Order 5002, delivered on Saturday 2024-04-20 by 19:00.
        assertEquals(View.VISIBLE, card.visibility)
        val description = card.findViewById<TextView>(R.id.txvOrderScoreComponentDescription)!!.text.toString()
        // Passing the description as the message prints the text actually shown if the check
        // fails.
        assertTrue(description, description.contains("7:00"))
    }
}
