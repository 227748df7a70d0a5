/*
 * Builds CartTotalsRepository on a Retrofit CartApi pointed at BackendStandIn and checks the
 * totals it returns. totals() fills getCartTotals with a fixed access token, 11, and nulls for the
 * arguments these tests don't vary, then blocks for the result. Store 101 is a known store and 999
 * is not.
 */
package app.cartTotals

import app.carttotals.CartTotalsDomainMapper
import app.contracts.DeviceIdProvider
import app.credits.RelationshipMapper
import app.di2.CartTotalsMapper
import app.di2.RetrofitProvider
import app.error.exception.ClientException
import app.json.ApiResponseParser
import app.network.api2.CartApi
import com.velrevo.data.models.cartCheckout.Product
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendStandIn

/** J12: the cart's totals as the app asks the backend stand-in for them. */
class CartTotalsRepositoryTest {

    /**
     * Started per test instance and stopped in tearDown.
     */
    private val server = BackendStandIn.start(0)
    private val api = RetrofitProvider("device-1", object : DeviceIdProvider { override fun getDeviceID() = "device-1" })
        .createRetrofit(server.url("/api/").toString()).create(CartApi::class.java)
    private val repository = CartTotalsRepository(
        api, ApiResponseParser(), RelationshipMapper.singleResponseMapper, CartTotalsMapper(CartTotalsDomainMapper())
    )

    @After
    fun tearDown() = BackendStandIn.stop()

    private fun totals(store: Long, products: List<Product>, coupon: String? = null, useCredits: Boolean = false) =
        repository.getCartTotals(store, "access-1", 11, useCredits, products, null, coupon, null, null, null).blockingGet()

    @Test
    fun cartTotalsCountSavingsAndTheDeliveryFee() {
        // 3 units at 10.000 (two of them at the special price 8.000) and one at 4.000
        val result = totals(101, listOf(Product(10000.0, 1, 1, 2, 8000.0), Product(4000.0, 2, 1, 0, null)))
        // 34.000 is 3 × 10.000 plus 4.000; the discount is 2 × (10.000 − 8.000) = 4.000 for the
        // special units; the total is 34.000 − 4.000 + 5.000 delivery = 35.000.
        assertEquals(34000.0, result.subTotal, 0.0)
        assertEquals(4000.0, result.discount, 0.0)
        assertEquals(5000.0, result.deliveryAmount, 0.0)
        assertEquals(35000.0, result.total, 0.0)
        // 4 counts units, three plus one, not product lines.
        assertEquals(4, result.totalProducts)
    }

    @Test
    fun deliveryIsFreeFromTheStoresFreeDeliveryAmountAfterSavings() {
        // 120.000 at full price but 110.000 after savings: the store's free delivery starts at 120.000
        assertEquals(5000.0, totals(101, listOf(Product(60000.0, 1, 1, 1, 50000.0))).deliveryAmount, 0.0)
        // Without a special price the same 120.000 reaches the threshold, so delivery is 0.
        assertEquals(0.0, totals(101, listOf(Product(60000.0, 1, 2, 0, null))).deliveryAmount, 0.0)
    }

    @Test
    fun couponAndCreditsAreDiscounted() {
        val products = listOf(Product(30000.0, 1, 1, 0, null))
        // The coupon takes 5.000 off the 30.000 product.
        assertEquals(5000.0, totals(101, products, coupon = "BIENVENIDO").discount, 0.0)
        // Ana holds 15.000 in unexpired credits in Colombia; they cannot exceed what is left to pay
        assertEquals(20000.0, totals(101, products, useCredits = true).total, 0.0)
        // Above, 30.000 + 5.000 delivery − 15.000 credits = 20.000; here 5.000 + 5.000 = 10.000 is
        // below the credits, so the total stops at 0 instead of going negative.
        assertEquals(0.0, totals(101, listOf(Product(5000.0, 1, 1, 0, null)), useCredits = true).total, 0.0)
    }

    @Test
    fun unknownStoreIsAClientError() {
        // blockingGet wraps the checked exception
        val error = runCatching { totals(999, listOf(Product(1000.0, 1, 1, 0, null))) }.exceptionOrNull()
        assertTrue(error?.cause is ClientException)
    }
}
