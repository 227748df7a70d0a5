/*
 * Gets CheckoutAddressService from the global Koin context under Robolectric, with BackendStandIn
 * started before each test. It follows one checkout path: search a typed address for city 1,
 * choose a result, then read it back as both the checkout address and the selected address.
 */
package app.data.repository

import app.contracts.CheckoutAddressService
import com.velrevo.domain.models.addresses.AddressSelected
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** J18/J13: the checkout address, as the app's Koin builds it: typed text searched, the chosen one kept. */
@RunWith(RobolectricTestRunner::class)
class CheckoutAddressServiceTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
    }

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun typedAddressIsSearchedAndTheChosenOneIsKeptForCheckout() {
        val service = GlobalContext.get().get<CheckoutAddressService>()

        val found = service.fetchAddresses(1, "calle 100").blockingGet()
        assertEquals(listOf("Calle 100"), found.map { it.route })
        // Here latitude is a Double and is compared within 1e-6.
        assertEquals(4.6853, found[0].latitude, 1e-6)

        // The selection carries the found address text, which getCheckoutAddress returns as its
        // name, with no postal code.
        service.setSelectedAddress(AddressSelected(id = 7, label = "Casa", addressText = found[0].address, cityId = 1))
        val checkout = service.getCheckoutAddress()!!
        assertEquals(found[0].address, checkout.name)
        assertNull(checkout.postalCode)
        assertEquals(7L, service.getSelectedAddress()!!.id)
    }
}
