/*
 * Holds the collaborators that checkout needs, passed in through the constructor, along with
 * public mutable ID lists and a credits flag that callers can read and change. The two methods
 * read their stores on every call and cache nothing: one returns the active coupon code, and the
 * other fetches the order-amount prize for the current cart modality. Because
 * `cartModalityRepository` is consulted inside the prize call, the lookup key follows whatever
 * modality is current at that moment.
 */
package app.checkout

import app.cartData.CartTotalsDataSource
import app.checkout.data.CreditsStore
import app.checkout.data.DeliveryTimeStore
import app.contracts.AuthTokenStore
import app.contracts.PaymentStore
import app.coupons.FlagStore
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import stores2.CartModalityRepository
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product
import com.velrevo.domain.models.jalvoDex.CampaignPrizeData
import com.velrevo.domain.models.jalvoDex.CampaignType
import com.velrevo.domain.models.jalvoDex.PrizeType
import crash.CrashReporter
import campaign.prize.JalvoDexLocalRepository
import java.util.ArrayList

class CartCheckoutManager(
    private val cartRepository: CartEntityDao,
    val paymentMethodLocalRepository: PaymentStore,
    private val creditsRepository: CreditsStore,
    private val couponsRepository: FlagStore,
    val deliveryTimesPreferencesRepository: DeliveryTimeStore,
    val cartModalityRepository: CartModalityRepository,
    val cartQueryRepository: CartSummaryDao,
    val cartTotalsRepository: CartTotalsDataSource,
    val zoneIdRepository: AvailabilityChecker,
    val storeIdRepository: StoreIdProvider,
    val jalvoDexLocalRepository: JalvoDexLocalRepository,
    val useCredits: () -> Boolean,
    val tokenRepository: AuthTokenStore,
    val mapProduct: (CartEntityWithTotal) -> Product,
    private val clearUserInfo: () -> Unit,
    val firebaseCrashlytics: CrashReporter
) {

    /**
     * Public and mutable, so any holder of this manager can add or remove IDs; both lists start
     * empty.
     */
    val productIds: MutableList<Long> = ArrayList()
    val unavailableIds: MutableList<Long> = ArrayList()
    var useCreditsApplied = false
    private var orderAmountPrize: CampaignPrizeData? = null
    private var orderAmountPrizeSelected: CampaignPrizeData? = null

    fun getCouponCode(): String? {
        // Returns the stored value only when the flag is enabled and the value is non-empty, so
        // callers get null both when the coupon is off and when it is blank. `getValue` is read
        // twice, once for the check and once for the result.
        return if (couponsRepository.isEnabled() && couponsRepository.getValue().isNotEmpty())
            couponsRepository.getValue()
        else null
    }

    /**
     * Keys the prize lookup by the cart modality read at call time, the payment-method campaign
     * type and the order-amount prize type. A call made after the modality changes queries a
     * different key.
     */
    fun getOrderAmountPrizeStream() = jalvoDexLocalRepository.getPrizeOnce(
        cartModalityRepository.getCartModality(),
        CampaignType.PAYMENT_METHOD.type,
        PrizeType.ORDER_AMOUNT.type)
}
