/*
 * Starts the orders Koin graph against BackendStandIn before each test and stops both after it,
 * then gets the cancel view models from GlobalContext. Each test triggers a load or a cancel and
 * waits through OrdersTestKoin.awaitMain until the watched state reaches the expected value. It
 * then checks that state and the order as BackendStandIn keeps it.
 */
package app.cancel.order

import app.helpcenter.state.CancelReasonsState
import app.helpcenter.state.ScreenState
import orders.OrdersTestKoin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/**
 * J16 cancel order: the reasons come from the backend, and a cancellation either ends with the
 * order cancelled (Loading, the screen's "done" state) or, when the backend refuses, hides the
 * progress (Hidden).
 */
@RunWith(RobolectricTestRunner::class)
class CancelOrderTest {

    @Before
    fun setUp() {
        OrdersTestKoin.start(RuntimeEnvironment.getApplication(), BackendStandIn.start(0))
    }

    @After
    fun tearDown() {
        // Stopping Koin after every test lets the next setUp start its own graph.
        stopKoin()
        BackendStandIn.stop()
    }

    @Test
    fun reasonsKeepTheirSubMenuFlag() {
        val viewModel = GlobalContext.get().get<CancelOrderViewModel2>()
        viewModel.loadOptions()
        OrdersTestKoin.awaitMain { viewModel._optionsCancelOrderState.value is CancelReasonsState.Success }

        val reasons = (viewModel._optionsCancelOrderState.value as CancelReasonsState.Success).data
        // Reasons 1 to 4 come back in order, and only reason 2 has a sub-menu.
        assertEquals(listOf(1L to false, 2L to true, 3L to false, 4L to false), reasons.map { it.id to it.hasSubMenu })
    }

    @Test
    fun cancelsAnOrderInProgress() {
        val viewModel = GlobalContext.get().get<CancelOrderViewModel>()
        // 5001 is an order the backend lets this user cancel.
        viewModel.cancelOrder(5001, 1)
        OrdersTestKoin.awaitMain { viewModel._cancelOrderOrderState.value == ScreenState.Loading }

        assertEquals(ScreenState.Loading, viewModel._cancelOrderOrderState.value)
        // BackendStandIn's own record shows the change, so the cancel really reached the backend.
        assertEquals("cancelled", BackendStandIn.data.orders.first { it.id == 5001 }.status)
    }

    @Test
    fun aDeliveredOrderCannotBeCancelled() {
        val viewModel = GlobalContext.get().get<CancelOrderViewModel>()
        viewModel.cancelOrder(5002, 1)
        OrdersTestKoin.awaitMain { viewModel._cancelOrderOrderState.value == ScreenState.Hidden }

        assertEquals(ScreenState.Hidden, viewModel._cancelOrderOrderState.value)
        // A refused cancel leaves the order delivered in BackendStandIn's data.
        assertEquals("delivered", BackendStandIn.data.orders.first { it.id == 5002 }.status)
    }
}
