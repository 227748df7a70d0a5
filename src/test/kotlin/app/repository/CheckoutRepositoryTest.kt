/*
 * Places orders through CheckoutRepository.createOrder against BackendStandIn, using a Retrofit
 * client from RetrofitProvider, with ApiResponseParser and MapCheckoutToDomain(CheckoutMapper)
 * turning replies into the domain checkout. order() fixes the store, token, address, delivery slot
 * and zone, and varies only the products, payment method name, card and PSE payer. Results are
 * checked against the returned checkout and against BackendStandIn.data.orders.
 */
package app.repository

import app.contracts.DeviceIdProvider
import app.credits.CheckoutMapper
import app.credits.RelationshipMapper
import app.di2.MapCheckoutToDomain
import app.di2.RetrofitProvider
import app.error.exception.ClientException
import app.json.ApiResponseParser
import app.network.api2.CheckoutApi
import com.velrevo.data.models.cartCheckout.DeliveryTime
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.cartCheckout.Time
import com.velrevo.data.models.checkout.AddressCheckout
import com.velrevo.data.models.checkout.CreditCard
import com.velrevo.data.models.checkout.OrdersSaving
import com.velrevo.data.models.checkout.PsePayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import stubs.backend.BackendStandIn

/** J13: confirming the order places it on the backend stand-in. */
class CheckoutRepositoryTest {

    private val server = BackendStandIn.start(0)
    private val api = RetrofitProvider("device-1", object : DeviceIdProvider { override fun getDeviceID() = "device-1" })
        .createRetrofit(server.url("/api/").toString()).create(CheckoutApi::class.java)
    /**
     * Declared with the app.checkout.data type, so the tests call createOrder through that type
     * rather than through the concrete class.
     */
    private val repository: app.checkout.data.CheckoutRepository =
        CheckoutRepository(api, ApiResponseParser(), RelationshipMapper.singleResponseMapper, MapCheckoutToDomain(CheckoutMapper()))

    @After
    fun tearDown() = BackendStandIn.stop()

    private val address = AddressCheckout(7, "Calle 1 # 2-3", "Casa", "Apto 4", "4.71", "-74.07", "Chicó")

    /**
     * blockingGet turns a failed request into a thrown exception, and the refusal tests look for
     * ClientException as its cause.
     */
    private fun order(products: List<Product>, method: String = "Efectivo", card: CreditCard? = null, payer: PsePayer? = null) =
        repository.createOrder(
            101, "access-1", address, null, null, null, products, 1, null, card,
            DeliveryTime(Time("2024-05-03", "10:00 - 11:00", 3)), "device-1", OrdersSaving(0, 0.0, 0.0),
            method, payer, null, false, 11, null, null
        ).blockingGet()

    @Test
    fun confirmedOrderIsPlacedWithItsTotalsAndAddress() {
        val checkout = order(listOf(Product(25000.0, 1, 1, 0, null)))
        // The last stored order is the one this call placed, and its id must match the checkout's
        // orderId.
        val placed = BackendStandIn.data.orders.last()
        assertEquals(placed.id, checkout.orderId)
        // The token "access-1" belongs to user 1, so the order is stored under that user.
        assertEquals(1, placed.userId)
        assertEquals(30000.0, checkout.total, 0.0)
        assertEquals("Calle 1 # 2-3", checkout.address.addressText)
        // A cash order gets no PSE payment URL.
        assertNull(checkout.psePaymentUrl)
    }

    @Test
    fun orderBelowTheStoresMinimumIsRefused() {
        // the store's minimum is 20.000 after savings
        val before = BackendStandIn.data.orders.size
        // The order count is taken before the attempt, so the final check shows that the refused
        // order was not stored.
        val error = runCatching { order(listOf(Product(25000.0, 1, 0, 1, 15000.0))) }.exceptionOrNull()
        assertTrue(error?.cause is ClientException)
        assertEquals(before, BackendStandIn.data.orders.size)
    }

    @Test
    fun newCardMustPassTheNumberCheckWhileASavedCardIsCharged() {
        val products = listOf(Product(25000.0, 1, 1, 0, null))
        val bad = CreditCard(number = "4111111111111112", cvv = "123", month = "12", year = "2030")
        // A new card sends its full details and must pass the number check. A saved card is
        // referred to only by its id and is charged.
        assertTrue(runCatching { order(products, "Tarjeta de crédito", bad) }.exceptionOrNull()?.cause is ClientException)
        assertTrue(order(products, "Tarjeta de crédito", CreditCard(id = "1")).orderId > 0)
    }

    @Test
    fun pseOrderGetsTheBankPortalUrl() {
        val payer = PsePayer("Ana Gómez", "CC", "1020304050", 1007, "0", "https://127.0.0.1/checkout/receive")
        val checkout = order(listOf(Product(25000.0, 1, 1, 0, null)), "Débito - PSE", payer = payer)
        // A "Débito - PSE" order gets a URL whose path ends with the portal path and the new
        // order's id.
        assertTrue(checkout.psePaymentUrl!!.endsWith("/pse/portal/${checkout.orderId}"))
    }
}
