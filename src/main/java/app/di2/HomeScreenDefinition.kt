/*
 * Builds the CartCheckoutManager from sixteen positional constructor arguments, so their order
 * must follow the constructor. Most come straight from the Koin scope. Three are adapters created
 * here around either a resolved or a freshly built object. The crash reporter comes from its own
 * static instance rather than from the container.
 */
package app.di2

import app.cartData.CartTotalsDataSource as CartTotalsRepository
import app.checkout.CartCheckoutManager
import app.checkout.data.CreditsStore
import app.checkout.data.DeliveryTimeStore
import app.checkout.mapping.CartProductMapper
import app.contracts.AuthTokenStore
import app.contracts.PaymentStore
import app.coupons.FlagStore
import app.prefs2.AccountPreferences
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import campaign.prize.JalvoDexLocalRepository as PrizesCampaignLocalRepository
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import crash.CrashReporter
import kotlin.jvm.internal.Lambda
import stores2.CartModalityRepository
import app.data.contracts.UserSession

object HomeScreenDefinition : Lambda<CartCheckoutManager>(2), Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CartCheckoutManager> {
    /**
     * CartTotalsRepository and PrizesCampaignLocalRepository are import aliases, so these lookups
     * target CartTotalsDataSource and JalvoDexLocalRepository. The CartProductMapper inside the
     * mapper adapter is constructed fresh on each call rather than taken from the scope.
     */
    override fun invoke(scope: org.koin.core.scope.Scope, params: org.koin.core.parameter.ParametersHolder): CartCheckoutManager = CartCheckoutManager(
        scope.get(CartEntityDao::class, null, null) as CartEntityDao,
        scope.get(PaymentStore::class, null, null) as PaymentStore,
        scope.get(CreditsStore::class, null, null) as CreditsStore,
        scope.get(FlagStore::class, null, null) as FlagStore,
        scope.get(DeliveryTimeStore::class, null, null) as DeliveryTimeStore,
        scope.get(CartModalityRepository::class, null, null) as CartModalityRepository,
        scope.get(CartSummaryDao::class, null, null) as CartSummaryDao,
        scope.get(CartTotalsRepository::class, null, null) as CartTotalsRepository,
        scope.get(AvailabilityChecker::class, null, null) as AvailabilityChecker,
        scope.get(StoreIdProvider::class, null, null) as StoreIdProvider,
        scope.get(PrizesCampaignLocalRepository::class, null, null) as PrizesCampaignLocalRepository,
        CreditsPropertyReference(scope.get(AccountPreferences::class, null, null) as AccountPreferences),
        scope.get(AuthTokenStore::class, null, null) as AuthTokenStore,
        CartEntityProductMapperFunction(CartProductMapper()),
        ClearUserInfoFunction3(scope.get(UserSession::class, null, null) as UserSession),
        CrashReporter.getInstance()
    )
}
