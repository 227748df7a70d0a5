package com.velrevo.presentation.views.activities.orderStatus

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrevo.R
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/** J15: the order status screen shows the live status, reference and products of the user's order. */
@RunWith(RobolectricTestRunner::class)
class OrderStatusActivityTest {

    @Before
    fun setUp() = OrdersTestKoin.signIn(BackendStandIn.start(0))

    @After
    fun tearDown() = OrdersTestKoin.signOut()

    @Test
    fun showsTheStatusAndProductsOfAnOrder() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("order_id", 5001L).putExtra("store_id", "101")
        val activity = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
        val products = activity.findViewById<RecyclerView>(R.id.rvOrderStatusProducts)!!
        OrdersTestKoin.awaitMain { (products.adapter?.itemCount ?: 0) > 0 }

        assertEquals(app.getString(R.string.order_status_title_status_in_progress_scheduled_delivery, "Marta"),
            activity.findViewById<TextView>(R.id.txvTitleStatus)!!.text.toString())
        assertEquals("VR-5001", activity.findViewById<TextView>(R.id.txvReferenceToolbarOrderStatus)!!.text.toString())
        assertEquals(2, products.adapter!!.itemCount)
        assertEquals("2 productos", activity.findViewById<TextView>(R.id.txvTotalProducts)!!.text.toString())
    }

    @Test
    fun anOrderOfAnotherUserClosesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("order_id", 5004L).putExtra("store_id", "401")
        val activity = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
        OrdersTestKoin.awaitMain { activity.isFinishing }

        assertTrue(activity.isFinishing)
    }
}
