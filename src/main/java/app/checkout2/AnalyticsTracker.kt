/*
 * Bundles the stores, DAOs, product mapper and clearing callback that checkout code reads, so
 * CouponValidationSource and ErrorMapper each take one object instead of many.
 */
package app.checkout2

import app.checkout.data.CreditsStore
import app.contracts.AuthTokenStore
import app.contracts.PaymentStore
import app.coupons.CouponsApi
import app.coupons.FlagStore
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import com.velrevo.data.db.entities.queries.CartEntityWithTotal
import com.velrevo.data.models.cartCheckout.Product

class AnalyticsTracker(
    val creditsRepository: CreditsStore,
    val couponsLocalRepository: FlagStore,
    val couponsApiRepository: CouponsApi,
    val tokenRepository: AuthTokenStore,
    val storeIdRepository: StoreIdProvider,
    val zoneIdRepository: AvailabilityChecker,
    val paymentMethodLocalRepository: PaymentStore,
    val cartQueryRepository: CartSummaryDao,
    val cartRepository: CartEntityDao,
    val mapProduct: (CartEntityWithTotal) -> Product,
    val clearUserInfo: () -> Unit
) {
    /**
     * Delegates straight to the flag store on every call, with no caching.
     */
    fun isCouponApplied(): Boolean {
        return couponsLocalRepository.isEnabled()
    }
}
