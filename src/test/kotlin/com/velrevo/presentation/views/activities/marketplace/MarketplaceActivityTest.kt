package com.velrevo.presentation.views.activities.marketplace

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import account.menu.AccountMenuFragment
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.models.DeepLink
import com.velrevo.presentation.views.activities.HomeStoreActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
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

    private val controllers = mutableListOf<ActivityController<MarketplaceActivity>>()

    @After
    fun tearDown() {
        controllers.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    private fun logIn() = RuntimeEnvironment.getApplication().getSharedPreferences("userPreferences", 0).edit()
        .putInt("user_id", 1).putString("authorization", "access-1")
        .putString("user_first_name", "Ana").putString("user_last_name", "Gómez").commit()

    /** The marketplace once its list holds [items] rows (the requests answer on the app's io threads). */
    private fun start(items: Int, intent: Intent? = null): MarketplaceActivity {
        val activity = Robolectric.buildActivity(MarketplaceActivity::class.java, intent).setup().also { controllers += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        for (i in 1..60) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if ((list.adapter?.itemCount ?: 0) >= items) break
        }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        return activity
    }

    @Test
    fun listsTheCitysStoresAndOpensTheTappedOne() {
        val activity = start(2)
        val list = activity.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        val titles = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txvStoreCardTitle)!!.text.toString()
        }
        assertEquals(listOf("Velrevo Súper", "Velrevo Express"), titles)

        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cnlStoreCardMainContent)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(HomeStoreActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theHeaderShowsTheBannersOfTheCitysStores() {
        val activity = start(2)
        val banners = activity.findViewById<RecyclerView>(R.id.rcvBanners)!!
        for (i in 1..40) {
            if ((banners.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // The banner of no store and those of Bogotá's stores (101, 102), not Mexico City's.
        assertEquals(3, banners.adapter!!.itemCount)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cnlBanners)!!.visibility)
    }

    @Test
    fun aLoggedInUsersSideMenuOpensHisOrders() {
        logIn()
        val activity = start(2)
        // The drawer holds the account menu once the session is known.
        val menu = activity.supportFragmentManager.findFragmentById(R.id.frmLayout) as AccountMenuFragment
        assertTrue(menu.requireView().findViewById<TextView>(R.id.txvUserName)!!.text.contains("Ana"))
        menu.requireView().findViewById<View>(R.id.cvOrders)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MyOrdersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theShortcutToTheOrdersInProgressOpensThem() {
        logIn()
        val activity = start(3)
        val list = activity.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        val shortcut = list.findViewHolderForAdapterPosition(0)!!.itemView as TextView
        assertEquals(activity.getString(R.string.home_current_orders), shortcut.text.toString())
        shortcut.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MyOrdersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aStoreLinkOpensItsStore() {
        logIn()
        val link = DeepLink(type = "store", storeId = 102, isExpress = true)
        val activity = start(2, Intent(RuntimeEnvironment.getApplication(), MarketplaceActivity::class.java).putExtra("deepLink", link))
        // The link is followed once the store it names has been looked up.
        for (i in 1..60) {
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(HomeStoreActivity::class.java.name, store.component!!.className)
        assertEquals(link, store.getParcelableExtra<DeepLink>("deepLink"))
    }

    @Test
    fun theUsersLastDeliveredUnscoredOrderShowsTheScoreCard() {
        logIn()
        val activity = start(3)
        val card = activity.findViewById<View>(R.id.orderScoreMainComponent)!!
        for (i in 1..40) {
            if (card.visibility == View.VISIBLE) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        // Order 5002, delivered on Saturday 2024-04-20 by 19:00.
        assertEquals(View.VISIBLE, card.visibility)
        val description = card.findViewById<TextView>(R.id.txvOrderScoreComponentDescription)!!.text.toString()
        assertTrue(description, description.contains("7:00"))
    }
}
