/*
 * Gathers every input for an order from the stores in CheckoutDependencies and sends them in one
 * createOrder call. All reads happen inside call, not at construction, so the order reflects the
 * stores as they are when call runs. A checkout address, a delivery time and a payment method must
 * be stored, or the !! operators throw.
 */
package app.deliverytime

import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.data.models.checkout.OrdersSaving
import com.velrevo.data.models.checkout.PsePayer
import com.velrevo.data.models.checkout.ObmeRo
import com.velrevo.domain.models.checkout.Checkout
import io.reactivex.Single
import java.util.concurrent.Callable

internal class CheckoutOrderCallable(
    private val dependencies: CheckoutDependencies,
    private val complement: String,
    private val orderSaving: OrdersSaving,
    private val productList: List<Long>?,
    private val obmeRo: ObmeRo?
) : Callable<Single<Checkout>> {

    override fun call(): Single<Checkout> {
        val checkoutRepository = dependencies.checkoutRepository

        //STORE
        val storeId = dependencies.storeIdRepository.storeId

        //USER
        val authToken = dependencies.tokenRepository.getAuthToken()

        //ADDRESS
        val checkoutAddress = dependencies.addressesRepository.getCheckoutAddress()!!
        // The address name becomes "name, neighborhood, complement"; e.g. "Calle 1", "Centro",
        // "Apto 2" gives "Calle 1, Centro, Apto 2".
        checkoutAddress.name = "${checkoutAddress.name}, ${checkoutAddress.neighborhood}, $complement"

        //BILLING DATA
        val businessIdentityNumber = dependencies.billingRepository.billingData?.businessIdentityNumber
        // Billing data is optional, so each field is null when none is stored. The type id is
        // converted to Long.
        val businessIdentityType = dependencies.billingRepository.billingData?.businessIdentityTypeId?.toLong()
        val businessName = dependencies.billingRepository.billingData?.businessName

        //CART
        val cart: MutableList<Product> = mutableListOf()
        // Only cart rows of the current cart modality are mapped into products.
        dependencies.cartQueryRepository
            .getEntitiesWithTotal(dependencies.cartModalityRepository.getCartModality()).forEach {
                val product = dependencies.mapProduct(it)
                cart.add(product)
            }

        //CITY
        val cityId = dependencies.citiesRepository.getCityId()

        //COUPON
        val coupon =
            if (dependencies.couponsRepository.isEnabled()) dependencies.couponsRepository.getValue()
            else null

        //CREDIT CARD
        val paymentMethodRepository = dependencies.paymentMethodLocalRepository
        // A credit card is sent only when the selected method's id equals this literal. For any
        // other method, or none, creditCard stays null.
        val creditCard = if (paymentMethodRepository.getPaymentMethod()?.id == "Tarjeta de cr\u00e9dito") {
            paymentMethodRepository.getCreditCard()
        } else null
        // The stored two-digit year is prefixed with "20", e.g. "27" becomes "2027".
        creditCard?.let { it.year = "20${it.year}" }

        //DELIVERY TIME
        val deliveryTime = dependencies.deliveryTimesPreferencesRepository.deliveryTime!!

        //DEVICE
        val deviceUid = dependencies.deviceId

        //PAYMENT METHOD
        val paymentMethodId = dependencies.paymentMethodLocalRepository.getPaymentMethod()!!.id

        //PSE PAYER
        val psePayerData = dependencies.paymentMethodPseRepository.psePayer
        // The PSE return URL is derived from urlReceive by replacing "api/" with
        // "checkout/receive". If urlReceive lacks "api/", it is used unchanged.
        val psePayer = psePayerData?.let { psePayer ->
            PsePayer(
                psePayer.pseName,
                psePayer.pseDocumentTypeCode,
                psePayer.pseIdentityNumber,
                psePayer.pseBankCode,
                psePayer.psePersonType,
                dependencies.urlReceive.replace("api/", "checkout/receive")
            )
        }

        //TOKEN
        val token = dependencies.firebaseInstanceId.token

        //USE CREDITS USED
        val creditsEnabled = dependencies.creditsRepository.isCreditsEnabled()

        //ZONE
        val userZoneId = dependencies.zoneIdRepository.check(true)

        // An empty list of unavailable products is sent as null, the same as having no list.
        val nonAvailableProducts = if (productList?.isEmpty() == true) null else productList

        return checkoutRepository.createOrder(
            storeId,
            authToken,
            checkoutAddress,
            businessIdentityNumber,
            businessIdentityType,
            businessName,
            cart,
            cityId,
            coupon,
            creditCard,
            deliveryTime,
            deviceUid,
            orderSaving,
            paymentMethodId,
            psePayer,
            token,
            creditsEnabled,
            userZoneId,
            nonAvailableProducts,
            obmeRo
        )
    }
}
