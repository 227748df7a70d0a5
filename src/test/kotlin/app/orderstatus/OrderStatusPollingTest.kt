/*
 * Checks OrderStatusUseCase polling against the backend through the Koin graph that
 * OrdersTestKoin.signIn builds. An order on its way keeps emitting statuses, while a scheduled
 * order emits once and completes.
 */
package app.orderstatus

import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn
import usecase.OrderStatusUseCase
import java.util.concurrent.TimeUnit

/** J15: the status of an express order on its way is asked again (every `count` seconds); other orders' once. */
@RunWith(RobolectricTestRunner::class)
class OrderStatusPollingTest {

    @Before
    fun setUp() = OrdersTestKoin.signIn(BackendStandIn.start())

    @After
    fun tearDown() = OrdersTestKoin.signOut()

    @Test
    fun anExpressOrderOnItsWayIsAskedAgainAndAScheduledOneOnce() {
        val useCase = GlobalContext.get().get<OrderStatusUseCase>()
        // 5003 (Velrevo Express) is on its way; 5001 (Velrevo Súper) is scheduled.
        val express = useCase.fetchOrderStatus(5003).take(3).timeout(10, TimeUnit.SECONDS).toList().blockingGet()
        assertEquals(3, express.size)
        // toList only completes if the stream completes, so exactly one emission proves no
        // polling.
        assertEquals(1, useCase.fetchOrderStatus(5001).timeout(10, TimeUnit.SECONDS).toList().blockingGet().size)
    }
}
