package com.velrevo.presentation.views.activities.orderStatus

import android.content.Intent
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/** J15: the order status screen loads the order it is opened for; an order the user cannot see closes it. */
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
}
