/*
 * Points several payment repositories at BackendStandIn through one Retrofit client and one
 * ApiResponseParser. PaymentMethodsRepository serves the methods of a zone, CreditCardRepository
 * adds cards, CreditCardsRepository lists them, CreditCardRepository2 removes them and
 * DetailTransactionPseRepositoryImpl reads a PSE payment's status. Each test changes state through
 * one repository, or directly in BackendStandIn.data or PaymentGatewayStandIn, and reads the
 * effect back through another.
 */
package app.repository

import android.content.Context
import app.contracts.DeviceIdProvider
import app.credits.CreditCardMapper
import app.credits.DetailTransactionPseMapper
import app.credits.PaymentMethodsMapper
import app.credits.RelationshipMapper
import app.data.repository.CreditCardRepository
import app.data.repository.CreditCardRepository2
import app.di2.DetailTransactionPseMappingFunction
import app.di2.MapToDomainPaymentMethods
import app.di2.RetrofitProvider
import app.error.exception.ClientException
import app.json.ApiResponseParser
import app.network.api2.CreditCardApi
import app.network.api2.PaymentMethodsApi
import app.network.api2.PseTransactionApi
import app.prefs2.UserPrefs
import com.velrevo.domain.models.creditCard.AddCreditCardData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStandIn
import stubs.backend.PaymentGatewayStandIn
import stubs.backend.PsePayment
import stubs.backend.cartCheckout

/** J14: payment methods, the user's cards and the PSE payment, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PaymentRepositoriesTest {

    private val server = BackendStandIn.start(0)
    private val retrofit = RetrofitProvider("device-1", object : DeviceIdProvider { override fun getDeviceID() = "device-1" })
        .createRetrofit(server.url("/api/").toString())
    private val parser = ApiResponseParser()
    private val cardApi = retrofit.create(CreditCardApi::class.java)
    /**
     * The explicit function type turns the bound reference CreditCardMapper()::toCreditCardData
     * into the mapper that both the add and list repositories take, so one mapper instance is
     * shared.
     */
    private val cardMapper: (com.velrevo.data.models.common.ResponseJsonApi) -> com.velrevo.domain.models.creditCard.CreditCardData =
        CreditCardMapper()::toCreditCardData
    /**
     * Only getCreditCardList is used. Its UserPrefs read the "configPreferences" file.
     */
    private val cards = CreditCardsRepository(
        cardApi,
        UserPrefs(RuntimeEnvironment.getApplication().getSharedPreferences("configPreferences", Context.MODE_PRIVATE)),
        parser, RelationshipMapper.arrayResponseMapper, cardMapper
    )

    @After
    fun tearDown() = BackendStandIn.stop()

    /**
     * The defaults are expiry 12/2031 and security code "123" with a fixed holder, so each refusal
     * case overrides only the field it tests.
     */
    private fun card(number: String, month: String = "12", year: String = "2031", cvv: String = "123") =
        AddCreditCardData(number, month, year, cvv, 1, AddCreditCardData.Holder("Ana Gómez", "CC", "1020304050"))

    @Test
    fun paymentMethodsOfTheZoneOfferPseOnlyInColombia() {
        val repository = PaymentMethodsRepository(
            retrofit.create(PaymentMethodsApi::class.java), parser, RelationshipMapper.singleResponseMapper,
            MapToDomainPaymentMethods(PaymentMethodsMapper())
        )
        val bogota = repository.getPaymentMethods(11).blockingGet()
        // The PSE method's id is the same "Débito - PSE" string that checkout sends as the method
        // name.
        assertTrue(bogota.paymentMethods.flatMap { it.methods }.any { it.id == "Débito - PSE" })
        // The banks are compared by pseCode and in their listed order.
        assertEquals(listOf(1007L, 1051L), bogota.pseBanks.map { it.pseCode })
        val mexico = repository.getPaymentMethods(41).blockingGet()
        assertFalse(mexico.paymentMethods.flatMap { it.methods }.any { it.id == "Débito - PSE" })
    }

    @Test
    fun addedCardIsListedAndDeletedCardIsGone() {
        // The number is given with spaces, and the stored card reports its last four digits and
        // its type.
        val added = CreditCardRepository(cardApi, parser, RelationshipMapper.singleResponseMapper, cardMapper)
            .addCreditCard("access-1", card("5500 0000 0000 0004")).blockingGet()
        assertEquals("0004", added.lastFour)
        assertEquals("mastercard", added.type)
        // The user already had a card ending in 1111, and the new card is listed after it.
        assertEquals(listOf("1111", "0004"), cards.getCreditCardList("access-1").blockingGet().map { it.lastFour })

        // The test expects fetchCreditCards, called with the added card's id as a string, to
        // remove that card and report status true.
        assertTrue(CreditCardRepository2(cardApi).fetchCreditCards(added.id.toString(), "access-1").blockingGet().status)
        assertEquals(listOf("1111"), cards.getCreditCardList("access-1").blockingGet().map { it.lastFour })
    }

    @Test
    fun cardWithABadNumberExpiryOrSecurityCodeIsRefused() {
        val repository = CreditCardRepository(cardApi, parser, RelationshipMapper.singleResponseMapper, cardMapper)
        for (bad in listOf(
            card("4111 1111 1111 1112"),                 // fails the Luhn check
            card("4111 1111 1111 1111", "13"),           // no month 13
            card("4111 1111 1111 1111", "01", "2020"),   // expired
            card("3782 822463 10005", cvv = "123")       // American Express takes 4 digits
        )) {
            // Each bad card must fail with ClientException as the cause. bad.number is the
            // assertion message, so a failure names the card.
            val error = runCatching { repository.addCreditCard("access-1", bad).blockingGet() }.exceptionOrNull()
            assertTrue(bad.number, error?.cause is ClientException)
        }
        // Only the card the user already had is listed, so none of the refused cards was stored.
        assertEquals(1, cards.getCreditCardList("access-1").blockingGet().size)
    }

    @Test
    fun psePaymentStaysUnpaidUntilTheGatewaySetsIt() {
        // Seeds a PSE payment for order 5001, with bank code "1007" and amount 90000.0, directly
        // into BackendStandIn's checkout data.
        BackendStandIn.data.cartCheckout.psePayments += PsePayment(5001, "1007", 90000.0)
        val repository = DetailTransactionPseRepositoryImpl(
            retrofit.create(PseTransactionApi::class.java), parser, RelationshipMapper.singleResponseMapper,
            DetailTransactionPseMappingFunction(DetailTransactionPseMapper())
        )
        // The status stays PENDING until PaymentGatewayStandIn.setStatus changes it.
        assertEquals("PENDING", repository.getPseTransaction(5001, "access-1").blockingGet().paymentStatus)
        PaymentGatewayStandIn.setStatus(BackendStandIn.data, 5001, "APPROVED")
        val paid = repository.getPseTransaction(5001, "access-1").blockingGet()
        assertEquals("APPROVED", paid.paymentStatus)
        // pseBank comes back as the bank's name rather than the code stored with the payment.
        assertEquals("Banco Andino", paid.pseBank)
    }
}
