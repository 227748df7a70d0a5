/*
 * Places an order through CheckoutViewModel2 from the global Koin, against BackendStandIn. setUp
 * signs in and writes the address and checkout preferences. confirm inserts one cart row, runs
 * CheckoutCoroutine to completion, then polls checkoutState until it holds something other than
 * null or Loading. The tests compare that result with the orders list that BackendStandIn keeps.
 */
package app.account3

import com.velrevo.app.signInAtStore101
import com.velrevo.app.startManifestFirebase
import android.content.Context
import android.os.Looper
import app.state.CartResult
import cartdata.CartEntityDao
import com.velrevo.R
import com.velrevo.data.db.entities.CartEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStandIn

/**
 * J13: confirming the order through the app's order view model places it on the stand-in: the
 * signed-in user 1, store 101 (minimum order 20.000), the selected address, a delivery window and
 * cash payment, all as the checkout steps leave them in the app's preferences.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutViewModel2Test {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        startManifestFirebase()
        signInAtStore101()
        // The address and delivery choices are written with commit, so they are on disk before
        // confirm builds the view model.
        prefs("addressPreferences").putLong("id", 7).putString("address", "Calle 1 # 2-3").putString("label", "Casa")
            .putString("neighborhood", "Chicó").putString("latitude", "4.71").putString("longitude", "-74.07").commit()
        prefs("checkoutPreferences").putString("date", "2024-05-03").putString("hour", "10:00 - 11:00")
            .putString("delivery_window_id", "3").putInt("checkout_zone_id", 11)
            .putString("payment_method_id", "Efectivo").commit()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun prefs(name: String) = app.getSharedPreferences(name, Context.MODE_PRIVATE).edit()

    /** [apples] red apples of the stand-in: the first 2 at their special price of 4.000, the rest at 5.000. */
    private fun confirm(apples: Int): CartResult? {
        // With the special price for the first 2 units, 5 apples cost 2 × 4.000 + 3 × 5.000 =
        // 23.000, above the 20.000 minimum. 2 apples cost 2 × 4.000 = 8.000, below it.
        val line = CartEntity().apply {
            productId = 1001; name = "Manzana roja"; price = 5000.0; specialPrice = 4000.0; quantitySpecialPrice = 2
            cartQuantity = apples; modality = "101"; unit = "kg"; quantity = "1"
        }
        // The DAO insert runs on a separate thread and is joined, so the row exists before
        // checkout starts.
        Thread { GlobalContext.get().get<CartEntityDao>().insertAll(listOf(line)) }.apply { start(); join() }
        val viewModel = GlobalContext.get().get<CheckoutViewModel2>()
        // runBlocking waits until the coroutine's run returns before polling starts.
        runBlocking { CheckoutCoroutine(viewModel, emptyList(), "Apto 4", null).run() }
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds in all. It returns the first
        // state that is neither null nor Loading; otherwise it falls through to whatever the state
        // holds then.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = viewModel.checkoutState.value
            if (state != null && state !is CartResult.Loading) return state
            Thread.sleep(50)
        }
        return viewModel.checkoutState.value
    }

    @Test
    fun confirmedOrderIsPlacedOnTheStandIn() {
        // The count is taken before confirming, so the test proves exactly one new order rather
        // than relying on how many orders exist at the start.
        val before = BackendStandIn.data.orders.size
        val result = confirm(apples = 5)
        assertTrue(result.toString(), result is CartResult.Success)
        val order = BackendStandIn.data.orders.last()
        assertEquals(before + 1, BackendStandIn.data.orders.size)
        assertEquals(1, order.userId)
        assertEquals(101, order.storeId)
        assertEquals("Efectivo", order.paymentMethod)
        // A delta of 0.0 requires the total in the success state to match the placed order's total
        // exactly.
        assertEquals(order.total, (result as CartResult.Success).total, 0.0)
    }

    @Test
    fun anOrderBelowTheStoresMinimumIsRefusedAndNothingIsPlaced() {
        val before = BackendStandIn.data.orders.size
        // 2 apples at the special price come to 8.000, which is under the store's minimum.
        val result = confirm(apples = 2)
        // The server's INVALID_VALUES is none of the errors the checkout names: the generic one shows.
        assertEquals(CartResult.ErrorResource(R.string.error_request), result)
        // An unchanged count shows that the refusal placed no order.
        assertEquals(before, BackendStandIn.data.orders.size)
    }
}
