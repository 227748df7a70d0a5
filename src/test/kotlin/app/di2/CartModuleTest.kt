package app.di2

import app.data.repository.CreditCardRepository
import app.repository.CheckoutRepository
import app.repository.DetailTransactionPseRepositoryImpl
import app.repository.PaymentMethodsRepository
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStandIn

/** J14: the app's Koin with the cart module gets the payment methods from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CartModuleTest {

    @After
    fun tearDown() = BackendStandIn.stop()

    @Test
    fun paymentMethodsRepositoryOfTheAppsKoinReadsTheStandIn() {
        BackendStandIn.start()
        loadKoinModules(listOf(checkoutModule, cartModule))
        val koin = GlobalContext.get()
        // Each get resolves the whole dependency chain of its repository, so a missing binding
        // makes Koin throw here.
        assertNotNull(koin.get<CheckoutRepository>())
        assertNotNull(koin.get<CreditCardRepository>())
        assertNotNull(koin.get<DetailTransactionPseRepositoryImpl>())
        val repository = koin.get<PaymentMethodsRepository>()
        val methods = repository.getPaymentMethods(11).blockingGet()
        // Payment methods come in groups; flattening searches every group for the PSE debit id.
        assertTrue(methods.paymentMethods.flatMap { it.methods }.any { it.id == "Débito - PSE" })
    }
}
