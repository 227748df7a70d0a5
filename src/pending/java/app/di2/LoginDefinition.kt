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
import campaigns.PrizesCampaignLocalRepository
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import com.google.firebase.iid.FirebaseInstanceId
import com.velrevo.app.AppController
import kotlin.jvm.internal.Lambda
import modality.CartModalityRepository
import app.json.j_2

/**
 * Builds CheckoutDependencies from twenty-one positional arguments. Most come from unqualified
 * scope lookups. The mapper and the user session are wrapped in function adapters. The device id
 * is read from AppController, so this definition must not run before that id is assigned, or it
 * throws. The last argument is the String bound under the baseUrl qualifier. It has to stay
 * qualified, because an unqualified String lookup would not name a single binding.
 * FirebaseInstanceId is taken from the scope rather than from its static accessor.
 */
object LoginDefinition : Lambda<CheckoutDependencies>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CheckoutDependencies> {
    /**
     * The argument order is positional and must match the constructor. Several arguments share
     * supertypes, so a misordering may still compile.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): CheckoutDependencies = CheckoutDependencies(
        scope.b(PrizesCampaignLocalRepository::class, null, null) as PrizesCampaignLocalRepository,
        scope.b(CheckoutRepository::class, null, null) as CheckoutRepository,
        scope.b(CityService::class, null, null) as CityService,
        scope.b(AuthTokenStore::class, null, null) as AuthTokenStore,
        scope.b(AvailabilityChecker::class, null, null) as AvailabilityChecker,
        scope.b(CreditsStore::class, null, null) as CreditsStore,
        scope.b(FlagStore::class, null, null) as FlagStore,
        scope.b(PsePayerStore::class, null, null) as PsePayerStore,
        scope.b(StoreIdProvider::class, null, null) as StoreIdProvider,
        scope.b(CheckoutAddressService::class, null, null) as CheckoutAddressService,
        scope.b(CartSummaryDao::class, null, null) as CartSummaryDao,
        scope.b(CartModalityRepository::class, null, null) as CartModalityRepository,
        scope.b(DeliveryTimeStore::class, null, null) as DeliveryTimeStore,
        scope.b(BillingDataStore::class, null, null) as BillingDataStore,
        scope.b(PaymentStore::class, null, null) as PaymentStore,
        scope.b(CartEntityDao::class, null, null) as CartEntityDao,
        scope.b(FirebaseInstanceId::class, null, null) as FirebaseInstanceId,
        CartProductMapperFunction(scope.b(CartProductMapper::class, null, null) as CartProductMapper),
        // The device id is a late-initialized property; reading it before it is set fails
        AppController.UNIQUE_DEVICE_ID ?: throw kotlin.UninitializedPropertyAccessException("UNIQUE_DEVICE_ID"),
        ClearUserInfoFunction2(scope.b(UserSession::class, null, null) as UserSession),
        scope.b(String::class, j_2.d("baseUrl"), null) as String
    )
}
