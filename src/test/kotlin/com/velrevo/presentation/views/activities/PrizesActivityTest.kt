/*
 * Places an order through ConfirmOrderActivity against the backend BackendStandIn starts, with
 * user and store set up first. It then follows the screens the checkout opens. Each test puts a
 * cart line in the database, clicks finish purchase and polls the main looper until a screen is
 * started; the order total decides whether that screen is PrizesActivity or OrderStatusActivity.
 * Every activity controller built is collected in controllers, so tearDown can destroy them all
 * before stopping the backend.
 */
package com.velrevo.presentation.views.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import cartdata.CartEntityDao
import com.velrevo.R
import com.velrevo.app.signInAtStore101
import com.velrevo.app.startManifestFirebase
import com.velrevo.data.db.entities.CartEntity
import com.velrevo.presentation.views.activities.checkout.ConfirmOrderActivity
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity
import com.velrevo.presentation.views.fragments.PrizeSelectedFragment
import com.velrevo.presentation.views.fragments.PrizesFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn
import java.time.Duration

/**
 * J21: once the checkout has placed an order (ConfirmOrderActivity, store 101, user 1), the order's
 * campaign gift is validated; an order that reaches the campaign's 50.000 opens the prizes screen,
 * where the customer picks a prize and sees it confirmed, and the order goes on to its status.
 */
@RunWith(RobolectricTestRunner::class)
class PrizesActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Every controller a test builds is added here, so tearDown can destroy all of them, the
     * checkout included.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun setUp() {
        BackendStandIn.start()
        // startManifestFirebase and signInAtStore101 run after the backend is up and before any
        // screen is built.
        startManifestFirebase()
        signInAtStore101()
        // The address and checkout preferences are committed synchronously, so they are stored
        // before ConfirmOrderActivity is created.
        prefs("addressPreferences").putLong("id", 7).putString("address", "Calle 1 # 2-3").putString("label", "Casa").commit()
        prefs("checkoutPreferences").putString("date", "2024-05-03").putString("hour", "10:00 - 11:00")
            .putString("delivery_window_id", "3").putInt("checkout_zone_id", 11).putString("payment_method_id", "Efectivo").commit()
    }

    @After
    fun tearDown() {
        // The activities are destroyed before the backend stops, so none is left waiting on it.
        controllers.forEach { it.pause().stop().destroy() }
        BackendStandIn.stop()
    }

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit()

    private fun idleUntil(done: () -> Boolean) {
        repeat(100) {
            // idleFor also advances the looper's clock by 100 ms, which runs posts that are
            // delayed, not only those already due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** Places an order of [apples] red apples (the first 2 at 4.000, the rest at 5.000); returns the screen it opens next. */
    private fun placeOrder(apples: Int): Pair<ConfirmOrderActivity, Intent> {
        // With quantitySpecialPrice 2, 12 apples come to 2 × 4.000 + 10 × 5.000 = 58.000 and 5
        // apples to 2 × 4.000 + 3 × 5.000 = 23.000.
        val line = CartEntity().apply {
            productId = 1001; name = "Manzana roja"; price = 5000.0; specialPrice = 4000.0; quantitySpecialPrice = 2
            cartQuantity = apples; modality = "101"; unit = "kg"; quantity = "1"
        }
        // The insert runs on its own thread, and join() waits for it, so the cart row is stored
        // before the checkout opens.
        Thread { GlobalContext.get().get<CartEntityDao>().insertAll(listOf(line)) }.apply { start(); join() }
        val confirm = Robolectric.buildActivity(ConfirmOrderActivity::class.java).setup().also { controllers += it }.get()
        confirm.findViewById<View>(R.id.btnFinishPurchase)!!.performClick()
        var next: Intent? = null
        // nextStartedActivity pops the intent, so it is captured in next at the moment it is seen.
        idleUntil { next = shadowOf(confirm).nextStartedActivity; next != null }
        return confirm to next!!
    }

    @Test
    fun anOrderOverTheCampaignsMinimumPicksAPrizeAndGoesOnToItsStatus() {
        val (confirm, next) = placeOrder(apples = 12)
        // The order the backend recorded last is the one just placed, and its id must match the
        // "orderId" extra.
        val order = BackendStandIn.data.orders.last()
        assertEquals(PrizesActivity::class.java.name, next.component!!.className)
        assertEquals(order.id.toLong(), next.getLongExtra("orderId", 0))

        val controller = Robolectric.buildActivity(PrizesActivity::class.java, next).setup().also { controllers += it }
        val activity = controller.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.fraNavigationPrizes) as NavHostFragment
        // The primary navigation fragment is the destination currently shown inside the
        // NavHostFragment.
        val prizes = host.childFragmentManager.primaryNavigationFragment as PrizesFragment
        // The prizes load asynchronously, so the test waits until all three are in the adapter.
        idleUntil { prizes.prizesAdapter.itemCount == 3 }
        assertEquals("Regalo por tu compra", activity.findViewById<TextView>(R.id.txvNameCampaign)!!.text.toString())

        val list = activity.findViewById<RecyclerView>(R.id.rcvPrizes)!!
        // Zero measure specs are UNSPECIFIED; the layout call then binds holders for the positions
        // clicked below.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val confirmButton = activity.findViewById<TextView>(R.id.btnConfirm)!!
        // The sold-out prize cannot be picked; an available one can.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.cardPrize)!!.performClick()
        assertFalse(confirmButton.isEnabled)
        // Picking the available prize at position 0 leaves only that prize checked and enables the
        // button.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cardPrize)!!.performClick()
        assertTrue(confirmButton.isEnabled)
        assertEquals(listOf(true, false, false), prizes.prizesAdapter.prizes.map { it.isChecked })

        confirmButton.performClick()
        // Confirming moves the navigation to PrizeSelectedFragment, which shows the chosen prize.
        idleUntil { host.childFragmentManager.primaryNavigationFragment is PrizeSelectedFragment }
        assertEquals("¡Tu regalo llegará con tu pedido!", activity.findViewById<TextView>(R.id.txvCampaignConfirmationName)!!.text.toString())
        assertEquals("Recibirás Yogur griego", activity.findViewById<TextView>(R.id.txvPrizeName)!!.text.toString())

        // btnConfirm is looked up again because the view now on screen belongs to
        // PrizeSelectedFragment.
        activity.findViewById<TextView>(R.id.btnConfirm)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(102, shadowOf(activity).resultCode)

        // Back on the checkout with the prizes screen's result: the order's status opens.
        shadowOf(confirm).receiveResult(next, 102, null)
        assertEquals(OrderStatusActivity::class.java.name, shadowOf(confirm).nextStartedActivity.component!!.className)
        assertTrue(confirm.isFinishing)
    }

    @Test
    fun anOrderUnderTheCampaignsMinimumGoesStraightToItsStatus() {
        // 5 apples come to 23.000, under the campaign's 50.000, so no prizes screen opens.
        val (confirm, next) = placeOrder(apples = 5)
        assertEquals(OrderStatusActivity::class.java.name, next.component!!.className)
        assertTrue(confirm.isFinishing)
    }
}
