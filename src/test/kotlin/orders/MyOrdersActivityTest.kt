/*
 * Runs the orders screen against BackendStandIn's three orders, 5001 to 5003. One test reaches the
 * screen from the marketplace side menu and follows a row into the order status screen. The other
 * launches the screen directly and checks the first row and its help link. Controllers built in
 * the menu flow are collected in screens for tearDown to destroy, after which Koin is stopped and
 * the user signed out. Because of that cleanup, each test sets up its own sign-in and Koin.
 */
package orders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import com.velrevo.presentation.views.activities.orders.MyOrdersActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import com.velrevo.presentation.views.activities.helpcenter.HelpCenterActivity
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import stubs.backend.BackendStandIn
import com.velrevo.presentation.views.activities.marketplace.MarketplaceActivity
import com.velrevo.presentation.views.activities.orderStatus.OrderStatusActivity

/** J16: the orders screen lists the signed-in user's orders from the backend, newest first. */
@RunWith(RobolectricTestRunner::class)
class MyOrdersActivityTest {

    /**
     * tearDown destroys every controller added here. The direct-launch test adds none.
     */
    private val screens = ArrayList<org.robolectric.android.controller.ActivityController<*>>()

    @After
    fun tearDown() {
        screens.forEach { it.pause().stop().destroy() }
        stopKoin()
        OrdersTestKoin.signOut()
    }

    /** J15: from the marketplace's side menu, an order tapped in the user's orders opens its status. */
    @Test
    fun aTappedOrderOpensItsStatus() {
        OrdersTestKoin.signIn(BackendStandIn.start(0))
        // commit stores the country and city synchronously, before the marketplace is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", 0).edit()
            .putInt("country_id", 1).putString("country_code", "co").putInt("city_id", 1).commit()
        val marketplace = Robolectric.buildActivity(MarketplaceActivity::class.java).setup().also { screens += it }.get()
        val stores = marketplace.findViewById<RecyclerView>(R.id.rcvMarketplaceStoreList)!!
        // Waits until at least one store is listed, so the marketplace has loaded before its menu
        // is used.
        OrdersTestKoin.awaitMain { (stores.adapter?.itemCount ?: 0) > 0 }
        // The side menu fragment lives in frmLayout, and its cvOrders card opens the orders
        // screen.
        val menu = marketplace.supportFragmentManager.findFragmentById(R.id.frmLayout)!!
        menu.requireView().findViewById<View>(R.id.cvOrders)!!.performClick()
        OrdersTestKoin.awaitMain { shadowOf(marketplace).peekNextStartedActivity() != null }
        // Built from the intent the menu click recorded, so the orders screen starts as the app
        // would start it.
        val orders = Robolectric.buildActivity(MyOrdersActivity::class.java, shadowOf(marketplace).nextStartedActivity)
            .setup().also { screens += it }.get()
        val list = orders.findViewById<RecyclerView>(R.id.rvMyOrdersContainer)!!
        // Waits for all three orders. The fixed layout then creates holders for the tap.
        OrdersTestKoin.awaitMain { orders.myOrdersAdapter.itemCount == 3 }
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)

        // Order 5001, the last row.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // The status screen's reference shows that the tapped row opened order 5001.
        OrdersTestKoin.awaitMain { shadowOf(orders).peekNextStartedActivity() != null }
        val status = Robolectric.buildActivity(OrderStatusActivity::class.java, shadowOf(orders).nextStartedActivity)
            .setup().also { screens += it }.get()
        val reference = status.findViewById<TextView>(R.id.txvReferenceToolbarOrderStatus)!!
        OrdersTestKoin.awaitMain { reference.text.isNotEmpty() }
        assertEquals("VR-5001", reference.text.toString())
    }

    @Test
    fun listsTheUsersOrders() {
        val server = BackendStandIn.start(0)
        // Unlike the other test, this one starts OrdersTestKoin with the application and the
        // server, instead of calling signIn.
        OrdersTestKoin.start(RuntimeEnvironment.getApplication(), server)

        val activity = Robolectric.buildActivity(MyOrdersActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvMyOrdersContainer)!!
        // Polls up to 50 times, 100 ms apart, idling the main looper, and stops sleeping once any
        // order has arrived.
        repeat(50) {
            if (activity.myOrdersAdapter.itemCount == 0) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
        }
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        // Newest first, so the highest order id heads the list.
        assertEquals(listOf(5003L, 5002L, 5001L), activity.myOrdersAdapter.orders.map { it.orderId })
        val firstRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Velrevo Express", firstRow.findViewById<TextView>(R.id.txvMyOrderSection)!!.text.toString())
        assertEquals("En camino", firstRow.findViewById<TextView>(R.id.txvMyOrderReceivedDateStatus)!!.text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutEmptyMyOrders)!!.visibility)

        // "Need help" on a row opens the help center for that order.
        firstRow.findViewById<View>(R.id.txvMyOrderNeedHelp)!!.performClick()
        // The order id is passed as the string "5003", although the adapter holds it as a Long.
        val help = shadowOf(activity).nextStartedActivity
        assertEquals(HelpCenterActivity::class.java.name, help.component!!.className)
        assertEquals("5003", help.getStringExtra("help_center_order_id"))
    }
}
