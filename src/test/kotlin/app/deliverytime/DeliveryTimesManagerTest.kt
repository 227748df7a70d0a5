package app.deliverytime

import android.content.Context
import app.error.model.CartEmptyException
import cartdata.CartEntityDao
import com.velrevo.app.signInAtStore101
import com.velrevo.data.db.entities.CartEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn

/**
 * J13: the checkout's delivery days for the cart of the signed-in user in store 101 (zone 11),
 * through the app's Koin against the stand-in; store 101 delivers free from 120.000.
 */
@RunWith(RobolectricTestRunner::class)
class DeliveryTimesManagerTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.start()
        signInAtStore101()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    /** The days for a cart of [apples] red apples (5.000, the first 2 at 4.000), off the main thread as Room asks. */
    private fun daysFor(apples: Int): Result<List<com.velrevo.domain.models.deliverytime.Day>> {
        var result: Result<List<com.velrevo.domain.models.deliverytime.Day>>? = null
        Thread {
            // With zero apples the insert is skipped and the cart stays empty; the special price
            // of 4.000 covers only quantitySpecialPrice units, 2 here.
            if (apples > 0) GlobalContext.get().get<CartEntityDao>().insertAll(listOf(CartEntity().apply {
                productId = 1001; name = "Manzana roja"; price = 5000.0; specialPrice = 4000.0; quantitySpecialPrice = 2
                cartQuantity = apples; modality = "101"; unit = "kg"; quantity = "1"
            }))
            // runCatching keeps any failure inside the Result so it can reach the test thread, and
            // join makes the assignment visible there.
            result = runCatching { GlobalContext.get().get<DeliveryTimesManager>().loadDeliveryTimes().blockingGet() }
        }.apply { start(); join() }
        return result!!
    }

    @Test
    fun daysOfferTheStoresWindowsAtTheirFee() {
        val days = daysFor(apples = 5).getOrThrow()
        assertEquals(listOf("2024-05-02", "2024-05-03"), days.map { it.date })
        assertEquals(listOf("08:00 - 09:00", "18:00 - 19:00"), days.first().times.map { it.time })
        // Five apples cost 2 x 4.000 + 3 x 5.000 = 23.000, below 120.000, so each window keeps its
        // own fee.
        assertEquals(listOf(5000.0, 3000.0), days.first().times.map { it.deliveryAmount })
    }

    @Test
    fun aCartAtTheFreeDeliveryAmountPaysNoDelivery() {
        // 2 x 4.000 + 28 x 5.000 = 148.000
        val days = daysFor(apples = 30).getOrThrow()
        // 148.000 is at or above 120.000, so every window of the first day costs 0.
        assertEquals(listOf(0.0, 0.0), days.first().times.map { it.deliveryAmount })
    }

    @Test
    fun anEmptyCartAsksForNoDays() {
        // blockingGet wraps the error, which is no RuntimeException
        assertSame(CartEmptyException, daysFor(apples = 0).exceptionOrNull()!!.cause)
    }
}
