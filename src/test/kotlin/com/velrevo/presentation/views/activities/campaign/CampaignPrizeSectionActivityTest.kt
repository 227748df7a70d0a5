/*
 * Robolectric tests cover the store's campaign prize screen and the home-store entries that open
 * it, each against a fresh BackendStandIn with store 102 saved in "storePreferences". openAndRead
 * launches CampaignPrizeSectionActivity, waits through waitForRows until the prize list holds the
 * expected number of items, and reads each row's title. openHomeStoreTab builds HomeStoreActivity
 * for a Store extra, selects a bottom-navigation tab and returns that tab's fragment view.
 * tapGiftOnceShown then waits for a view to show, taps the gift and checks that the campaign
 * screen was started. Several tests go on from the first prize row into the campaign detail and
 * its product list, all inside the same activity.
 */
package com.velrevo.presentation.views.activities.campaign

import android.content.Context
import android.content.Intent
import adapters.TabbedFragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.velrevo.domain.models.StoreStatus
import com.velrevo.presentation.models.Store
import com.velrevo.presentation.views.activities.HomeStoreActivity
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import campaign.prizes.ui.AlraVoAdapter
import com.velrevo.data.db.entities.queries.QueryCampaignPrizeData
import campaign.prize.JalvoDexLocalRepository
import com.velrevo.R
import com.velrevo.domain.models.jalvoDex.DiscountTypePrize
import com.velrevo.domain.models.jalvoDex.JalvoDex
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.alravo.dialogs.PrizeAlertBottomSheet
import app.events.AppEvents
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.getKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import io.reactivex.schedulers.Schedulers

/** J21: the store's prizes entry (the departments tab's gift) opens the campaign screen, which lists the store's campaign prizes from the server. */
@RunWith(RobolectricTestRunner::class)
class CampaignPrizeSectionActivityTest {

    /**
     * Holds the screen built by openAndRead so tearDown can take it through pause, stop and
     * destroy.
     */
    private var controller: ActivityController<CampaignPrizeSectionActivity>? = null

    @Before
    fun setUp() {
        BackendStandIn.start()
        // The campaign data read and written later is keyed by the store id "102" (getPrizesByCity
        // and saveJalvoDex), which matches storeIdModality here.
        RuntimeEnvironment.getApplication().getSharedPreferences("storePreferences", Context.MODE_PRIVATE).edit()
            .putInt("storeId", 102).putInt("warehouseId", 1002).putString("storeIdModality", "102")
            .putString("storeName", "Velrevo Express").putString("type", "express").commit()
    }

    /**
     * Set only by openHomeStoreTab; it stays null in the tests that open the campaign screen
     * directly.
     */
    private var home: ActivityController<HomeStoreActivity>? = null

    @After
    fun tearDown() {
        // The safe calls skip a screen that this test never built.
        controller?.pause()?.stop()?.destroy()
        home?.pause()?.stop()?.destroy()
        BackendStandIn.stop()
    }

    /** The rows' texts once the list shows [rows] rows: titles and prize titles. */
    private fun openAndRead(rows: Int): List<String> {
        // The controller is stored before setup(), so tearDown can still destroy the screen if
        // setup throws.
        val activity = Robolectric.buildActivity(CampaignPrizeSectionActivity::class.java).also { controller = it }.setup().get()
        val list = waitForRows(activity, R.id.rcvCampaignPrize, rows)
        // A row is either a prize row with txvCampaignPrizeTitle or a campaign header with
        // txvCampaignTitle. If a row has neither, the !! throws, and it also throws for a position
        // whose holder was not laid out.
        return (0 until list.adapter!!.itemCount).map { position ->
            val row = list.findViewHolderForAdapterPosition(position)!!.itemView
            (row.findViewById<TextView>(R.id.txvCampaignPrizeTitle) ?: row.findViewById<TextView>(R.id.txvCampaignTitle)!!).text.toString()
        }
    }

    /** The list [id] once it shows [rows] rows, laid out. */
    private fun waitForRows(activity: CampaignPrizeSectionActivity, id: Int, rows: Int): RecyclerView {
        // Each round runs the looper first and then compares the item count, with at most 100
        // rounds of 50 ms (about 5 s). The count must equal rows exactly, so a longer list never
        // ends the wait early. On timeout the list is still returned and the caller's assertions
        // fail.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((activity.findViewById<RecyclerView>(id)?.adapter?.itemCount ?: 0) == rows) break
            Thread.sleep(50)
        }
        // The 4000 px height is enough to lay out every row these tests read, so the holders
        // exist.
        return activity.findViewById<RecyclerView>(id)!!.also { it.measure(0, 0); it.layout(0, 0, 1080, 4000) }
    }

    /** The home store opened on the store, with its tab [item] selected, and that tab's view. */
    private fun openHomeStoreTab(item: Int, position: Int): Pair<HomeStoreActivity, android.view.View> {
        val app = RuntimeEnvironment.getApplication()
        // Country 1, code "co" and city 1 are written to "configPreferences" before
        // HomeStoreActivity is built.
        app.getSharedPreferences("configPreferences", Context.MODE_PRIVATE).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
        val store = Store("102", 102, "Velrevo Express", "", "", 11, 1002, true, "express", "", "",
            "#E53935", "#FFFFFF", 20000.0, 80000.0, false, false, StoreStatus.AVAILABLE, false, false, 0)
        val activity = Robolectric.buildActivity(HomeStoreActivity::class.java, Intent(app, HomeStoreActivity::class.java)
            .putExtra("EXTRA_STORE", store)).also { home = it }.setup().get()
        // Setting selectedItemId goes through the navigation view's selection as a tap would,
        // which switches the home pager to that tab.
        activity.findViewById<BottomNavigationView>(R.id.bnvHomeStore)!!.selectedItemId = item
        val pager = activity.findViewById<ViewPager>(R.id.vpHomeStore)!!
        // requireView throws if the returned fragment has no view yet, so the selected tab has to
        // be already created.
        return activity to (pager.adapter as TabbedFragmentPagerAdapter).getItem(position).requireView()
    }

    /** Taps [gift] once it shows and asserts that the campaign screen opens. */
    private fun tapGiftOnceShown(activity: HomeStoreActivity, shown: android.view.View, gift: android.view.View) {
        // Waits at most 100 rounds of 50 ms for shown to become visible, then asserts that it did
        // before tapping.
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (shown.visibility == android.view.View.VISIBLE) break; Thread.sleep(50) }
        assertEquals(android.view.View.VISIBLE, shown.visibility)

        gift.performClick()
        // nextStartedActivity consumes the recorded start, so a later call in the same test would
        // not see it again.
        assertEquals(CampaignPrizeSectionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theStoresGiftOpensTheCampaignScreenOnceItsCampaignsAreLoaded() {
        // The departments tab is pager position 1, and its gift is both the view waited on and the
        // view tapped.
        val (activity, tab) = openHomeStoreTab(R.id.departmentsFragment, 1)
        val gift = tab.findViewById<android.view.View>(R.id.viewBackgroundGift)!!
        tapGiftOnceShown(activity, gift, gift)
    }

    @Test
    fun theFeaturedTabsGiftShowsWithTheCampaignDotOnceTheStoresCampaignsLoad() {
        val (activity, tab) = openHomeStoreTab(R.id.featuredFragment, 0)
        // On the featured tab (position 0) the wait is on the campaign dot indicator, while the
        // tap goes to the gift background.
        tapGiftOnceShown(activity, tab.findViewById(R.id.cvDotIndicator)!!, tab.findViewById(R.id.viewBackgroundGift)!!)
        assertEquals(android.view.View.VISIBLE, tab.findViewById<android.view.View>(R.id.imvGiftHome)!!.visibility)
    }

    @Test
    fun takingPartInAPrizeOpensItsCampaignWithTheCampaignsProducts() {
        openAndRead(1)
        val activity = controller!!.get()
        activity.findViewById<RecyclerView>(R.id.rcvCampaignPrize)!!.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(R.id.vTappableArea)!!.performClick()
        val products = waitForRows(activity, R.id.rcvProductsWithTag, 1)
        assertEquals("Domicilio gratis con Lácteos del Valle", activity.findViewById<TextView>(R.id.txtCampaignDetailTitle)!!.text.toString())
        val row = products.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Leche entera", row.findViewById<TextView>(R.id.txvNameProduct)!!.text.toString())
        // Opening the campaign marks it viewed.
        val stored = getKoin().get<JalvoDexLocalRepository>()
        // This reads the locally stored prizes for store "102" on the io scheduler. first() throws
        // if nothing is stored. It polls up to 50 times at 20 ms because the viewed flag is
        // written after the click.
        val viewed = { stored.getPrizesByCity("102").subscribeOn(Schedulers.io()).blockingGet().first().isCampaignViewed }
        for (i in 0 until 50) { if (viewed()) break; Thread.sleep(20) }
        assertTrue(viewed())
    }

    @Test
    fun theCampaignsProductsFollowTheCartsQuantities() {
        openAndRead(1)
        val activity = controller!!.get()
        activity.findViewById<RecyclerView>(R.id.rcvCampaignPrize)!!.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(R.id.vTappableArea)!!.performClick()
        val row = waitForRows(activity, R.id.rcvProductsWithTag, 1).findViewHolderForAdapterPosition(0)!!.itemView
        val count = row.findViewById<TextView>(R.id.txvCountProducts)!!
        // An update event for product 3001 with quantity 2 must change this row's count text to
        // "2".
        AppEvents.postNotificationUpdate(3001, 2)
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (count.text.toString() == "2") break; Thread.sleep(20) }
        assertEquals("2", count.text.toString())
        // A timed-out update of the product puts its row back to none.
        AppEvents.postNotificationTimeout(3001)
        // The timeout event for the same product must bring the count back to "0".
        for (i in 0 until 100) { shadowOf(Looper.getMainLooper()).idle(); if (count.text.toString() == "0") break; Thread.sleep(20) }
        assertEquals("0", count.text.toString())
    }

    @Test
    fun theCampaignsRingWithNothingBoughtYetOnlyExplainsThePrize() {
        openAndRead(1)
        val activity = controller!!.get()
        activity.findViewById<RecyclerView>(R.id.rcvCampaignPrize)!!.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<android.view.View>(R.id.vTappableArea)!!.performClick()
        waitForRows(activity, R.id.rcvProductsWithTag, 1)
        // This gift area belongs to the campaign detail shown after the tap above, not to the
        // prize row.
        activity.findViewById<android.view.View>(R.id.vTappableGiftArea)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails if no PrizeAlertBottomSheet is attached under the
        // "AlertAlraVoSheetDialog" tag.
        val view = (activity.supportFragmentManager.findFragmentByTag("AlertAlraVoSheetDialog") as PrizeAlertBottomSheet).requireView()
        assertEquals("Participa por este premio", view.findViewById<TextView>(R.id.txvTitleAlert)!!.text.toString())
        assertEquals("Entendido", view.findViewById<TextView>(R.id.btnMessageAlert)!!.text.toString())
    }

    @Test
    fun withAnEmptyCartTheStoresCampaignPrizesAreOfferedToTakePartIn() {
        assertEquals(listOf("Domicilio gratis con Lácteos del Valle"), openAndRead(1))
        val row = controller!!.get().findViewById<RecyclerView>(R.id.rcvCampaignPrize)!!.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Participar", row.findViewById<TextView>(R.id.txvCampaignPrizeAction)!!.text.toString())
    }

    /** A free-delivery prize bound into a row that showed a discount prize (a recycled row) gets its ring back. */
    @Test
    fun aRecycledDiscountRowShowsAFreeDeliveryPrizesRing() {
        openAndRead(1)
        val list = controller!!.get().findViewById<RecyclerView>(R.id.rcvCampaignPrize)!!
        // single() also asserts that the ConcatAdapter holds exactly one AlraVoAdapter.
        val adapter = (list.adapter as ConcatAdapter).adapters.filterIsInstance<AlraVoAdapter>().single()
        val holder = list.findViewHolderForAdapterPosition(0) as AlraVoAdapter.PrizeViewHolder
        val ring = holder.binding.progressComponent.binding
        // This is the ring's track colour from the first, free-delivery binding, kept to compare
        // after the rebinds.
        val track = ring.circularProgress.trackColor
        // A copy of the first prize with campaignType "payment_method" and prizeType
        // "order_amount" is appended as position 1. Binding the same holder to 1 and then back to
        // 0 mirrors a recycled row.
        adapter.prizes += (adapter.prizes[0] as QueryCampaignPrizeData).copy(campaignType = "payment_method", prizeType = "order_amount")
        adapter.onBindViewHolder(holder, 1)
        adapter.onBindViewHolder(holder, 0)
        assertEquals(android.view.View.VISIBLE, ring.zeroProgress.visibility)
        assertEquals(track, ring.circularProgress.trackColor)
    }

    @Test
    fun aCampaignTheServerNoLongerServesIsNotOffered() {
        // A campaign stored for this store before, which the server does not serve any more.
        val old = JalvoDex(
            82, "Panadería Central", "general", "2099-12-31", false, 1, "", "30000.0", "2024-01-01", true, "pan", "",
            listOf(JalvoDex.Prize(821, "free_delivery", 0.0, DiscountTypePrize.FIXED_VALUE, "0"))
        )
        // The old campaign is stored for "102" and waited on before the screen opens, so it is
        // already local when the list loads.
        getKoin().get<JalvoDexLocalRepository>().saveJalvoDex(listOf(old), "102").subscribeOn(Schedulers.io()).blockingAwait()
        // Even with the stored campaign present, only the server's one campaign is listed.
        assertEquals(listOf("Domicilio gratis con Lácteos del Valle"), openAndRead(1))
    }

    @Test
    fun aPrizesRingExplainsHowToTakePartInIt() {
        openAndRead(1)
        val activity = controller!!.get()
        val row = activity.findViewById<RecyclerView>(R.id.rcvCampaignPrize)!!.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<android.view.View>(R.id.vTappableGiftArea)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("AlertAlraVoSheetDialog") as PrizeAlertBottomSheet
        val view = sheet.requireView()
        assertEquals("Participa por este premio", view.findViewById<TextView>(R.id.txvTitleAlert)!!.text.toString())
        // endsWith and startsWith check only the prize and validity parts of the texts.
        assertTrue(view.findViewById<TextView>(R.id.txvDescriptionAlert)!!.text.toString().endsWith("en productos Lácteos del Valle y gana Domicilio gratis"))
        assertTrue(view.findViewById<TextView>(R.id.txvFooterAlert)!!.text.toString().startsWith("Válido hasta el 31 de diciembre"))
        assertEquals("Participar", view.findViewById<TextView>(R.id.btnMessageAlert)!!.text.toString())
    }
}
