/*
 * Opens OrderStatusActivity with order_id and store_id extras against BackendStandIn's orders. It
 * checks what the screen and its nested fragments show, which activities they start and which
 * requests they send. setUp starts the server and signs in through OrdersTestKoin, and every
 * screen built is kept in screens so tearDown can destroy it before signing out. start waits until
 * the delivery date has text, the sign that the order was shown. detailOf and the local all
 * helpers walk fragment managers recursively, because the fragments under test sit inside other
 * fragments.
 */
package com.velrevo.presentation.views.activities.orderStatus

import android.content.Intent
import orders.OrdersTestKoin
import org.junit.After
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.velrevo.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import app.dialogs3.ReorderUnavailableSheetFragment
import com.velrevo.data.db.AppDatabase
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import org.koin.core.context.GlobalContext
import stubs.backend.BackendStandIn

/**
 * J15: the order status screen loads the order it is opened for and shows its status (the step's
 * animation from the app's assets, the picker, the delivery window, the order's total); an order
 * the user cannot see closes it. Repeating an order (J16, the user's address set in the city) fills
 * the cart with the order's products that the store still sells and opens the store's cart; a
 * closed store offers no reorder, nor an order none of whose products the store still sells (from the
 * order detail screen that the products open). The order detail's delivery option opens the change of
 * delivery time, and its who-receives option the who-receives screen, whose choice is saved for the
 * order. An order on its way opens its map and shows its driver and arrival time; a delivered one, paid by card, its payment approved, and
 * the app's rating is asked.
 */
@RunWith(RobolectricTestRunner::class)
class OrderStatusActivityTest {

    /**
     * Kept so the who-receives test can read the requests the screen sent.
     */
    private lateinit var server: okhttp3.mockwebserver.MockWebServer

    @Before
    fun setUp() {
        // The app's fixed port: the arrival time's host (product services) is the app's own URL.
        server = BackendStandIn.start()
        // signIn gets this server, and tearDown's signOut undoes it after the screens are closed.
        OrdersTestKoin.signIn(server)
    }

    @After
    fun tearDown() {
        // Closed, the screens stop answering the events of the tests that follow.
        screens.forEach { it.pause().stop().destroy() }
        OrdersTestKoin.signOut()
    }

    /**
     * Each screen is added by also before setup runs, so tearDown reaches every controller a test
     * built.
     */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<OrderStatusActivity>>()

    @Test
    fun anOrderOfAnotherUserClosesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        // Order 5004 with store 401 is one this user cannot see, so the screen is expected to
        // finish on its own.
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("order_id", 5004L).putExtra("store_id", "401")
        val activity = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).also { screens += it }.setup().get()
        // Waits until the activity is finishing, then the assert states it.
        OrdersTestKoin.awaitMain { activity.isFinishing }

        assertTrue(activity.isFinishing)
    }

    /**
     * Returns null when the view is missing; start turns that into an empty string through
     * orEmpty, so the wait keeps going.
     */
    private fun text(activity: OrderStatusActivity, id: Int) = activity.findViewById<TextView>(id)?.text?.toString()

    /** The screen for [orderId] (5001: in progress, store 101) once the order is shown. */
    private fun start(orderId: Long = 5001L, storeId: String = "101"): OrderStatusActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("order_id", orderId).putExtra("store_id", storeId)
        val activity = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).also { screens += it }.setup().get()
        // The delivery date's text is set once the order is shown, so an empty or missing view
        // keeps start waiting.
        OrdersTestKoin.awaitMain { text(activity, R.id.txvDeliveryDate).orEmpty().isNotEmpty() }
        return activity
    }

    /** Taps "repeat order" with the user's city and address kept. */
    private fun reorder(activity: OrderStatusActivity) {
        keepAddress()
        activity.findViewById<android.view.View>(R.id.btnActionStatus)!!.performClick()
    }

    private fun keepAddress() {
        val app = RuntimeEnvironment.getApplication()
        // Country 1 and city 1 go in configPreferences, and the address uses the same city 1,
        // which cities_with_addresses also lists. commit writes synchronously, so the values are
        // in place before the tap.
        app.getSharedPreferences("configPreferences", 0).edit().putInt("country_id", 1).putInt("city_id", 1).commit()
        app.getSharedPreferences("addressPreferences", 0).edit().putInt("city_id", 1).putString("address", "Calle 100 # 15-20").commit()
        app.getSharedPreferences("userPreferences", 0).edit().putString("cities_with_addresses", "1").commit()
    }

    @Test
    fun anOrderInProgressShowsItsStatus() {
        val activity = start()
        fun text(id: Int) = text(activity, id)

        assertEquals("Marta está alistando tu pedido", text(R.id.txvTitleStatus))
        assertEquals("jue 2 entre 10:00 y 11:00", text(R.id.txvDeliveryDate))
        assertEquals("VR-5001", text(R.id.txvReferenceToolbarOrderStatus))
        assertNotNull(activity.findViewById<LottieAnimationView>(R.id.lavStatus)!!.composition)
        val found = ArrayList<android.view.View>()
        // findViewsWithText searches the whole window and matches any text view whose text
        // contains the search, ignoring case. The backslash keeps Kotlin from reading "$" as a
        // template.
        activity.window.decorView.findViewsWithText(found, "\$ 90.000", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.isNotEmpty())
    }

    private fun detailOf(activity: OrderStatusActivity): orderstatus2.OrderDetailFragment {
        // Each fragment is followed by all fragments of its own child manager, depth first. single
        // fails if there is no OrderDetailFragment or more than one.
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<orderstatus2.OrderDetailFragment>().single()
    }

    @Test
    fun anOrderOnItsWayOpensItsMapAndShowsItsDriver() {
        // The express order's status is asked again after a delay (remote config, 0 s with no
        // config fetched); held here, the status stays the first one.
        io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler { io.reactivex.schedulers.TestScheduler() }
        try {
            val activity = start(5003L, "102")
            val detail = detailOf(activity).requireView()
            OrdersTestKoin.awaitMain { detail.findViewById<TextView>(R.id.txvDriverName)!!.text.isNotEmpty() }

            // Order 5003 in store 102 is on its way, so the status container holds the map
            // fragment.
            assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fcvOrderStatus) is orderstatus2.OrderStatusMapFragment)
            assertEquals("Carlos Ruiz", detail.findViewById<TextView>(R.id.txvDriverName)!!.text.toString())
            assertEquals(android.view.View.VISIBLE, detail.findViewById<android.view.View>(R.id.driverInfo)!!.visibility)
            val map = activity.supportFragmentManager.findFragmentById(R.id.fcvOrderStatus)!!
            // The arrival time fills in after the driver, so it gets its own wait.
            OrdersTestKoin.awaitMain { map.requireView().findViewById<TextView>(R.id.txvTimeEta)!!.text.isNotEmpty() }
            assertEquals("12:00 - 12:20", map.requireView().findViewById<TextView>(R.id.txvTimeEta)!!.text.toString())
        } finally {
            // Reset in finally so the handler does not reach later tests even when an assert
            // fails.
            io.reactivex.plugins.RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun aCancelledOrderOffersHelpWhileTheChatSettingIsOn() {
        // The current settings are captured so the replacement below can delegate every member to
        // them except active.
        val settings = GlobalContext.get().get<app.prizes.config.PrizeSettings>()
        // Loads a module whose PrizeSettings is the captured one with active forced to true; it
        // must be loaded before start builds the screen.
        org.koin.core.context.loadKoinModules(org.koin.dsl.module {
            single<app.prizes.config.PrizeSettings> { object : app.prizes.config.PrizeSettings by settings { override val active = true } }
        })
        // Changing the order in BackendStandIn.data before start makes the screen load it as
        // cancelled.
        BackendStandIn.data.orders.first { it.id == 5001 }.status = "cancelled"
        val activity = start()
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val status = all(activity.supportFragmentManager).filterIsInstance<orderstatus2.StatusFragment>().single()
        // Waits for the cancel info first, since the help group is checked on the same loaded
        // state.
        OrdersTestKoin.awaitMain { status.binding.clInfoCancel.visibility == android.view.View.VISIBLE }

        assertEquals(android.view.View.VISIBLE, status.binding.groupHelpCenter.visibility)
    }

    @Test
    fun aDeliveredOrderShowsItsPaymentAndAsksOnceToRateTheApp() {
        // Order 5002 is the delivered one paid by card, so the payment card and the rating dialog
        // are expected.
        val activity = start(5002L)
        val detail = detailOf(activity).requireView()
        OrdersTestKoin.awaitMain { detail.findViewById<android.view.View>(R.id.cvPaymentState)!!.visibility == android.view.View.VISIBLE }

        assertEquals("Pago aprobado", detail.findViewById<TextView>(R.id.txvTitleAlertPaymentError)!!.text.toString())
        assertTrue(activity.supportFragmentManager.findFragmentByTag("RatingAppDialog") is app.dialogs.RatingAppDialog)
    }

    /** The order detail screen, opened by the products' "see all". */
    private fun openDetail(activity: OrderStatusActivity): orderstatus2.OrderDetailFragment2 {
        // The "see all" tap replaces what fcvOrderStatus holds with the order detail screen.
        detailOf(activity).requireView().findViewById<android.view.View>(R.id.txvSeeAllProducts)!!.performClick()
        var screen: orderstatus2.OrderDetailFragment2? = null
        // Each round reads fcvOrderStatus again. as? gives null while it still holds another
        // fragment, so the wait ends only on an OrderDetailFragment2 that has a view.
        OrdersTestKoin.awaitMain { screen = activity.supportFragmentManager.findFragmentById(R.id.fcvOrderStatus) as? orderstatus2.OrderDetailFragment2; screen?.view != null }
        return screen!!
    }

    @Test
    fun theProductsOpenTheOrderDetail() {
        val screen: orderstatus2.OrderDetailFragment2? = openDetail(start())
        val products = screen!!.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvProductsToOrder)!!
        products.measure(0, 0); products.layout(0, 0, 1000, 2000)

        // Order 5001 has two products, so the adapter has exactly two rows.
        assertEquals(2, products.adapter!!.itemCount)
        assertEquals("Calle 100 # 15-20", screen!!.requireView().findViewById<TextView>(R.id.txvAddressToOrder)!!.text.toString())
        val found = ArrayList<android.view.View>()
        products.findViewsWithText(found, "Banano", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.isNotEmpty())
    }

    @Test
    fun theDeliveryOptionOpensTheChangeOfDeliveryTime() {
        val activity = start()
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val detail = all(activity.supportFragmentManager).filterIsInstance<orderstatus2.OrderDetailFragment>().single()
        // Option 0 is the delivery option. It starts HelpCenterDeliveryTimesActivity carrying the
        // order's id.
        detail.mainOptionsAdapter.onClickOption(0)

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(com.velrevo.presentation.views.activities.helpcenter.HelpCenterDeliveryTimesActivity::class.java.name, next.component?.className)
        // The default 0L makes a missing extra fail the assert.
        assertEquals(5001L, next.getLongExtra("orderId", 0L))
    }

    @Test
    fun theWhoReceivesOptionChangesWhoReceivesTheOrder() {
        val activity = start()
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Option 3 opens the who-receives fragment.
        all(activity.supportFragmentManager).filterIsInstance<orderstatus2.OrderDetailFragment>().single().mainOptionsAdapter.onClickOption(3)
        var whoReceives: orderstatus2.ObmeRoFragment? = null
        OrdersTestKoin.awaitMain {
            whoReceives = all(activity.supportFragmentManager).filterIsInstance<orderstatus2.ObmeRoFragment>().singleOrNull()
            // Both the fragment and its options must be there. "== true" turns the null of a
            // missing fragment into false, so the wait goes on.
            whoReceives?.let { orderstatus2.ObmeRoFragment.getOptionsAdapter(it).options.isNotEmpty() } == true
        }
        val view = whoReceives!!.requireView()
        // The options come in the reverse order of the server's: the user, at the door, someone else.
        assertEquals(listOf(3, 2, 1), orderstatus2.ObmeRoFragment.getOptionsAdapter(whoReceives!!).options.map { it.id })
        val list = view.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rcvObmeRo)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        // Child 1 holds the option with id 2 in the list order 3, 2, 1, so the request below must
        // carry stage_type "2".
        list.getChildAt(1).findViewById<android.view.View>(R.id.rbtnOptionReceive)!!.performClick()
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertTrue(view.findViewById<android.view.View>(R.id.btnChange)!!.isEnabled)
        view.findViewById<android.widget.EditText>(R.id.tieAdditionalInstruction)!!.setText("Timbre 2")
        view.findViewById<android.view.View>(R.id.btnChange)!!.performClick()
        // The fragment closes after the change is tapped.
        OrdersTestKoin.awaitMain { all(activity.supportFragmentManager).none { it is orderstatus2.ObmeRoFragment } }

        var sent: org.json.JSONObject? = null
        // Reads recorded requests, waiting up to 1 s each, until the who-receives update. A null
        // request breaks the loop and leaves sent null, so sent!! fails.
        while (sent == null) {
            val request = server.takeRequest(1, java.util.concurrent.TimeUnit.SECONDS) ?: break
            if (request.path == "/api/3.0/detail/order/who-receives/update") sent = org.json.JSONObject(request.body.readUtf8())
        }
        assertEquals("5001", sent!!.getString("order_id"))
        assertEquals("2", sent.getString("stage_type"))
        assertEquals("Timbre 2", sent.getString("user_comments"))
    }

    @Test
    fun repeatingAnOrderFillsTheCartAndOpensTheStore() {
        val activity = start()
        reorder(activity)
        var next: Intent? = null
        // nextStartedActivity removes the intent from Robolectric's queue, so "next ?:" keeps the
        // first one seen instead of reading again.
        OrdersTestKoin.awaitMain { next = next ?: shadowOf(activity).nextStartedActivity; next != null }

        assertEquals(MarketplaceActivity::class.java.name, next!!.component!!.className)
        assertEquals("cart", next!!.getParcelableExtra<com.velrevo.presentation.models.DeepLink>("deepLink")!!.type)
        // Reads shopping_cart directly through the database's open helper, in product_id order.
        val cart = GlobalContext.get().get<AppDatabase>().openHelper.readableDatabase
            .query("select name, quantity, modality from shopping_cart order by product_id")
        // use closes the cursor. Each row becomes "name quantity modality", and the sequence ends
        // when moveToNext returns false.
        val lines = cart.use { generateSequence { if (it.moveToNext()) "${it.getString(0)} ${it.getInt(1)} ${it.getString(2)}" else null }.toList() }
        // Both of order 5001's products, one unit each, with modality "101".
        assertEquals(listOf("Manzana roja 1 101", "Banano 1 101"), lines)
    }

    @Test
    fun aClosedStoreOffersNoReorder() {
        val activity = start()
        val stores = BackendStandIn.data.stores
        // Store 101 is replaced by a CLOSED copy after the screen loaded, so only the reorder step
        // reads the closed store.
        stores[stores.indexOfFirst { it.id == 101 }] = stores.first { it.id == 101 }.copy(businessStatus = "CLOSED")
        reorder(activity)
        OrdersTestKoin.awaitMain { activity.supportFragmentManager.findFragmentByTag("REORDER_STORE_UNAVAILABLE_DIALOG") != null }

        assertTrue(activity.supportFragmentManager.findFragmentByTag("REORDER_STORE_UNAVAILABLE_DIALOG") is ReorderUnavailableSheetFragment)
        // Null means the reorder started no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun anOrderWhoseProductsAreNoLongerSoldOffersNoReorder() {
        // Order 5002's only product, the tomato, is sold out in its store.
        val activity = start(5002L)
        keepAddress()
        // For this order the reorder button is the one on the detail screen that the products
        // open.
        openDetail(activity).requireView().findViewById<android.view.View>(R.id.btnReorder)!!.performClick()
        OrdersTestKoin.awaitMain { activity.supportFragmentManager.findFragmentByTag("REORDER_UNAVAILABLE_PRODUCTS_DIALOG") != null }

        assertTrue(activity.supportFragmentManager.findFragmentByTag("REORDER_UNAVAILABLE_PRODUCTS_DIALOG") is app.dialogs3.ReorderProductsUnavailableSheetFragment)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
