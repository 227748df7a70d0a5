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
import stubs.backend.BackendStandIn

/**
 * J15: the order status screen loads the order it is opened for and shows its status (the step's
 * animation from the app's assets, the picker, the delivery window, the order's total); an order
 * the user cannot see closes it.
 */
@RunWith(RobolectricTestRunner::class)
class OrderStatusActivityTest {

    @Before
    fun setUp() = OrdersTestKoin.signIn(BackendStandIn.start(0))

    @After
    fun tearDown() = OrdersTestKoin.signOut()

    @Test
    fun anOrderOfAnotherUserClosesTheScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("order_id", 5004L).putExtra("store_id", "401")
        val activity = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
        OrdersTestKoin.awaitMain { activity.isFinishing }

        assertTrue(activity.isFinishing)
    }

    @Test
    fun anOrderInProgressShowsItsStatus() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, OrderStatusActivity::class.java).putExtra("order_id", 5001L).putExtra("store_id", "101")
        val activity = Robolectric.buildActivity(OrderStatusActivity::class.java, intent).setup().get()
        fun text(id: Int) = activity.findViewById<TextView>(id)?.text?.toString()
        OrdersTestKoin.awaitMain { text(R.id.txvDeliveryDate).orEmpty().isNotEmpty() }

        assertEquals("Marta está alistando tu pedido", text(R.id.txvTitleStatus))
        assertEquals("jue 2 entre 10:00 y 11:00", text(R.id.txvDeliveryDate))
        assertEquals("VR-5001", text(R.id.txvReferenceToolbarOrderStatus))
        assertNotNull(activity.findViewById<LottieAnimationView>(R.id.lavStatus)!!.composition)
        val found = ArrayList<android.view.View>()
        activity.window.decorView.findViewsWithText(found, "\$ 90.000", android.view.View.FIND_VIEWS_WITH_TEXT)
        assertTrue(found.isNotEmpty())
    }
}
