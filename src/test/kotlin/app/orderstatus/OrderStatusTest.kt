/*
 * Reads an order's live status through OrderStatusRepository from the Koin graph and maps it with
 * OrderStatusMapper, as the screen does. Tests change an order's status in BackendStandIn.data
 * between fetches to reach the arrived and cancelled branches. Koin and the server are stopped
 * after each test, so the changed data does not carry over.
 */
package app.orderstatus

import app.di2.OrderStatusMapper
import com.velrevo.presentation.models.orderStatus.OrderStatusList
import com.velrevo.presentation.models.orderStatus.OrderStatusPresentation
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/**
 * J15 order status: the live status of an order, read by the repository of favoriteModule and
 * mapped for the screen as OrderStatusViewModelDefinition joins them; the screen's branches (on its
 * way, arrived, cancelled) follow the backend's steps.
 */
@RunWith(RobolectricTestRunner::class)
class OrderStatusTest {

    @Before
    fun setUp() {
        // Koin is started with the application and the running server, so the repository's
        // Retrofit points at it.
        OrdersTestKoin.start(RuntimeEnvironment.getApplication(), BackendStandIn.start(0))
    }

    @After
    fun tearDown() {
        stopKoin()
        BackendStandIn.stop()
    }

    /**
     * Takes only the first emission of the status stream, so polling never holds up the test.
     */
    private fun status(orderId: Long): OrderStatusPresentation {
        val repository = GlobalContext.get().get<OrderStatusRepository>()
        return OrderStatusMapper(repository)(repository.fetchOrderStatus("access-1", orderId.toString()).blockingFirst())
    }

    @Test
    fun anOrderOnItsWayShowsItsDriver() {
        val status = status(5003)

        // Order 5003 is dispatched, so the driver's name and the on-its-way branch are set, and
        // the arrived branch is not.
        assertEquals(OrderStatusList.DISPATCHED, status.orderStatus)
        assertEquals("Carlos Ruiz", status.driverName())
        assertTrue(status.orderIsDispatchedOnTheWay())
        assertFalse(status.orderIsArrived())
    }

    @Test
    fun arrivedAndCancelledOrders() {
        // Changing the shared backend data makes the next fetch of 5001 report it as arrived.
        BackendStandIn.data.orders.first { it.id == 5001 }.status = "arrived"
        assertTrue(status(5001).orderIsArrived())

        BackendStandIn.data.orders.first { it.id == 5001 }.status = "cancelled"
        val cancelled = status(5001)
        assertEquals(OrderStatusList.CANCELED, cancelled.orderStatus)
        // A cancelled order has one status entry, whose cancellation reason carries the alert
        // text.
        assertEquals("Tu pedido fue cancelado", cancelled.statuses.single().cancellationReason?.alert)
    }
}
