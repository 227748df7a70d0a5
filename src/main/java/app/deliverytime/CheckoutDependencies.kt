/*
 * Bundles the stores, services and helpers that the checkout flow reads or writes. The order
 * callable, the address saver and the error mapper all take one instance, so they share the same
 * repositories. Besides the stores, it carries plain values (device id, receive URL), a function
 * that maps cart rows to products and a callback that clears user info.
 */
package app.deliverytime

import app.checkout.data.BillingDataStore
import app.checkout.data.CheckoutRepository
import app.checkout.data.CreditsStore
import app.checkout.data.DeliveryTimeStore
import app.checkout.data.PsePayerStore
import app.contracts.AuthTokenStore
import app.contracts.CheckoutAddressService
import app.contracts.CityService
import app.contracts.PaymentStore
import app.coupons.FlagStore
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import com.google.firebase.iid.FirebaseInstanceId
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product
import campaign.prize.JalvoDexLocalRepository as PrizesCampaignLocalRepository
import stores2.CartModalityRepository

/**
 * CheckoutErrorMapper writes to couponsRepository, creditsRepository and cartRepository, and
 * CheckoutOrderCallable reads the coupon and credits flags. The same instance must therefore reach
 * both, or those resets will not affect the next order attempt.
 */
class CheckoutDependencies(
    val jalvoDexLocalRepository: PrizesCampaignLocalRepository,
    val checkoutRepository: CheckoutRepository,
    val citiesRepository: CityService,
    val tokenRepository: AuthTokenStore,
    val zoneIdRepository: AvailabilityChecker,
    val creditsRepository: CreditsStore,
    val couponsRepository: FlagStore,
    val paymentMethodPseRepository: PsePayerStore,
    val storeIdRepository: StoreIdProvider,
    val addressesRepository: CheckoutAddressService,
    val cartQueryRepository: CartSummaryDao,
    val cartModalityRepository: CartModalityRepository,
    val deliveryTimesPreferencesRepository: DeliveryTimeStore,
    val billingRepository: BillingDataStore,
    val paymentMethodLocalRepository: PaymentStore,
    val cartRepository: CartEntityDao,
    val firebaseInstanceId: FirebaseInstanceId,
    val mapProduct: (CartEntityWithTotal) -> Product,
    val deviceId: String,
    val clearUserInfo: () -> Unit,
    val urlReceive: String
) {
    /** The prizes of the campaigns the server refused, as the checkout error reports them. */
    fun getCampaignData(campaignIds: List<Long>) = jalvoDexLocalRepository.getPrizesByIds(campaignIds)
}
