/*
 * Builds CheckoutDependencies from twenty-one positional arguments. Seventeen are resolved from
 * the Koin scope by type. One String is resolved under the "baseUrl" qualifier. The rest are a
 * mapper adapter around a new CartProductMapper, a session adapter around the resolved
 * UserSession, and the device id read from AppController.
 */
package app.di2

import app.checkout.data.BillingDataStore
import app.checkout.data.CheckoutRepository
import app.checkout.data.CreditsStore
import app.checkout.data.DeliveryTimeStore
import app.checkout.data.PsePayerStore
import app.checkout.mapping.CartProductMapper
import app.contracts.AuthTokenStore
import app.contracts.CheckoutAddressService
import app.contracts.CityService
import app.contracts.PaymentStore
import app.coupons.FlagStore
import app.data.contracts.UserSession
import app.deliverytime.CheckoutDependencies
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import campaign.prize.JalvoDexLocalRepository as PrizesCampaignLocalRepository
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import com.google.firebase.iid.FirebaseInstanceId
import com.velrevo.app.AppController
import kotlin.jvm.internal.Lambda
import stores2.CartModalityRepository
import org.koin.core.qualifier.named

object LoginDefinition : Lambda<CheckoutDependencies>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CheckoutDependencies> {
    /**
     * The device id is read on every invocation, so this definition can only be resolved after
     * AppController has assigned it. The base URL lookup must keep its qualifier, because Koin
     * tells same-typed definitions apart by qualifier and a plain String lookup would not match
     * the named one.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): CheckoutDependencies = CheckoutDependencies(
        scope.get(PrizesCampaignLocalRepository::class, null, null) as PrizesCampaignLocalRepository,
        scope.get(CheckoutRepository::class, null, null) as CheckoutRepository,
        scope.get(CityService::class, null, null) as CityService,
        scope.get(AuthTokenStore::class, null, null) as AuthTokenStore,
        scope.get(AvailabilityChecker::class, null, null) as AvailabilityChecker,
        scope.get(CreditsStore::class, null, null) as CreditsStore,
        scope.get(FlagStore::class, null, null) as FlagStore,
        scope.get(PsePayerStore::class, null, null) as PsePayerStore,
        scope.get(StoreIdProvider::class, null, null) as StoreIdProvider,
        scope.get(CheckoutAddressService::class, null, null) as CheckoutAddressService,
        scope.get(CartSummaryDao::class, null, null) as CartSummaryDao,
        scope.get(CartModalityRepository::class, null, null) as CartModalityRepository,
        scope.get(DeliveryTimeStore::class, null, null) as DeliveryTimeStore,
        scope.get(BillingDataStore::class, null, null) as BillingDataStore,
        scope.get(PaymentStore::class, null, null) as PaymentStore,
        scope.get(CartEntityDao::class, null, null) as CartEntityDao,
        scope.get(FirebaseInstanceId::class, null, null) as FirebaseInstanceId,
        CartEntityProductMapperFunction(CartProductMapper()),
        // The device id is a late-initialized property; reading it before it is set fails
        AppController.UNIQUE_DEVICE_ID ?: throw kotlin.UninitializedPropertyAccessException("UNIQUE_DEVICE_ID"),
        ClearUserInfoFunction2(scope.get(UserSession::class, null, null) as UserSession),
        scope.get(String::class, named("baseUrl"), null) as String
    )
}
