/*
 * Opens the marketplace help home for a chosen city by writing city_id into the
 * "configPreferences" preferences before the activity is built. With user 1's orders in city 1,
 * the last-order card appears, and its "help with this order" option starts HelpCenterActivity
 * with that order's id and real status. In city 2 the backend finds no order. The test waits for
 * the home fragment's use case to reach LastUserOrderState.Error, then checks that the card stays
 * hidden and that "another order" opens the orders list.
 */
package app.help

import android.content.Context
import android.view.View
import android.widget.TextView
import app.helpcenter.state.LastUserOrderState
import com.velrevo.R
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterActivity
import com.velrevo.presentation.views.activities.helpcenter.zendesk.MarketPlaceHelpCenterActivity
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn

/** J20: the help home of the marketplace shows the last order of the city and opens its help. */
@RunWith(RobolectricTestRunner::class)
class HelpCenterHomeTest {
    /**
     * Nullable so tearDown still works when a test fails before open() runs.
     */
    private var controller: ActivityController<MarketPlaceHelpCenterActivity>? = null

    @Before
    fun setUp() = OrdersTestKoin.signIn(BackendStandIn.start(0))

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        OrdersTestKoin.signOut()
    }

    /**
     * commit() writes synchronously, so the city is stored before the screen first reads it.
     */
    private fun open(cityId: Int): MarketPlaceHelpCenterActivity {
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", Context.MODE_PRIVATE)
            .edit().putInt("city_id", cityId).commit()
        controller = Robolectric.buildActivity(MarketPlaceHelpCenterActivity::class.java).setup()
        return controller!!.get()
    }

    @Test
    fun lastOrderOfTheCityOpensItsHelpCenter() {
        val activity = open(1)
        val card = activity.findViewById<View>(R.id.cnlLastUserOrder)!!
        // The card shows only once the last order has loaded.
        OrdersTestKoin.awaitMain { card.visibility == View.VISIBLE }
        // Orders 5001 and 5003 share the latest day; 5003 (Velrevo Express) is on its way.
        assertEquals("En camino - Velrevo Express", activity.findViewById<TextView>(R.id.txvLastOrderStatus)!!.text.toString())

        activity.findViewById<View>(R.id.cnlOptionHelpThisOrder)!!.performClick()
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(HelpCenterActivity::class.java.name, help.component!!.className)
        // Both extras come from order 5003, the order the card shows.
        assertEquals("5003", help.getStringExtra("help_center_order_id"))
        assertEquals("Dispatched", help.getStringExtra("help_center_real_order_status"))
    }

    @Test
    fun cityWithoutOrdersKeepsOnlyTheHelpWithAnotherOrder() {
        val activity = open(2)
        // The home fragment is reached by its container id so the test can watch its use case's
        // state directly.
        val home = activity.supportFragmentManager.findFragmentById(R.id.fcvHelpCenterHome) as HelpCenterHomeFragment
        // The stand-in answers 404: no order of user 1 in city 2.
        OrdersTestKoin.awaitMain { home.helpCenterUC.lastUserOrderState.value is LastUserOrderState.Error }
        // GONE, not just invisible, once loading fails.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cnlLastUserOrder)!!.visibility)
        activity.findViewById<View>(R.id.optionHelpOtherOrder)!!.performClick()
        assertEquals(MyOrdersActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
