/*
 * Holds the construction code behind serviceModule: each nested object is a function from a Koin
 * Scope and its parameters to one use case, interactor or dependency bundle. Every object pulls
 * its constructor arguments from the scope with get(), which throws when no definition exists for
 * the requested type. Any type requested here must therefore be registered in a loaded module
 * before the built object is first requested. Several objects ask for the same types, such as
 * AuthTokenStore, AvailabilityChecker and UserSession, and those types' own definitions decide
 * whether the objects share one instance.
 */
package app.di2

import app.account2.UserDataEditor
import app.checkout.data.BillingDataStore
import app.checkout.data.CheckoutDataStore
import app.checkout.data.CreditsStore
import app.checkout.data.OrderPreferencesRepository
import app.checkout.mapping.CartProductMapper
import app.contracts.AppConfigStore
import app.contracts.AuthTokenStore
import app.contracts.CampaignStyleService
import app.contracts.CityService
import app.contracts.InstallmentsService
import app.contracts.OrderScoreService
import app.contracts.PaymentStore
import app.contracts.PlacesService
import app.contracts.PositiveOrderScoreService
import app.contracts.ProductDetailService
import app.contracts.ProductListService
import app.contracts.SessionService
import app.contracts.StoreSessionStore
import app.contracts.UserSessionData
import app.remote.PositionCounter
import app.coupons.CouponsApi
import app.coupons.FlagStore
import app.data.contracts.UserSession
import app.deliverytime.ConfirmOrderUseCase
import app.deliverytime.OrdersPreferencesDependencies
import contracts.AnalyticsTracker as LoginValidationRepository
import usecase.MetricsServiceImpl
import coupon.mapping.ProviderImpl
import app.store.StoreUseCase
import app.store.repository.AvailabilityChecker
import app.store.repository.StoreIdProvider
import app.usecases.CitiesUseCase
import app.usecases.DataUserDependencies
import app.usecases.DeleteAccountUseCase
import app.usecases.InstallmentsCreditCardUseCase
import app.usecases.OrderDetailsUseCase
import app.usecases.OrderScoreUseCase
import app.usecases.PlacesInteractor
import app.usecases.PositiveScoreInteractor
import app.usecases.ProductDetailUseCase
import app.usecases.ProductsWithTagDependencies
import app.usecases.StoreInteractor
import app.usecases.SuggestedProductsInCartDependencies
import app.usecases.UserUseCase
import app.validation.WhatsAppLoginValidationPinUseCase
import app.checkout2.AnalyticsTracker
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import cartdata.SuggestedProductsRepository
import myaccount.UserProfileRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Groups the definition objects used by serviceModule; the return type of each object is what it
 * provides.
 */
object ServicesModule {

    /**
     * Provides UserUseCase, built from the resolved UserSession alone.
     */
    object ConfigStoreFactory : (Scope, ParametersHolder) -> UserUseCase {
        override fun invoke(scope: Scope, params: ParametersHolder): UserUseCase =
            UserUseCase(scope.get<UserSession>())
    }

    /**
     * Provides app.checkout2's AnalyticsTracker, which is a different class from
     * contracts.AnalyticsTracker, imported here as LoginValidationRepository. Nine arguments are
     * resolved as they are. CartProductMapper is passed through CartEntityProductMapperFunction
     * and UserSession through ClearUserInfoFunction3. The arguments are positional, so their order
     * must match the constructor.
     */
    object SessionServiceFactory : (Scope, ParametersHolder) -> AnalyticsTracker {
        override fun invoke(scope: Scope, params: ParametersHolder): AnalyticsTracker {
            return AnalyticsTracker(
                scope.get<CreditsStore>(),
                scope.get<FlagStore>(),
                scope.get<CouponsApi>(),
                scope.get<AuthTokenStore>(),
                scope.get<StoreIdProvider>(),
                scope.get<AvailabilityChecker>(),
                scope.get<PaymentStore>(),
                scope.get<CartSummaryDao>(),
                scope.get<CartEntityDao>(),
                CartEntityProductMapperFunction(scope.get<CartProductMapper>()),
                ClearUserInfoFunction3(scope.get<UserSession>())
            )
        }
    }

    /**
     * Provides OrderDetailsUseCase; the repository is written with its full app.orders package
     * because that type is not imported.
     */
    object ProfileServiceFactory : (Scope, ParametersHolder) -> OrderDetailsUseCase {
        override fun invoke(scope: Scope, params: ParametersHolder): OrderDetailsUseCase =
            OrderDetailsUseCase(
                scope.get<app.orders.OrderDetailsRepository>(),
                scope.get<AuthTokenStore>()
            )
    }

    /**
     * Provides OrderScoreUseCase from the score service, the token store and the user session
     * data.
     */
    object SyncServiceFactory : (Scope, ParametersHolder) -> OrderScoreUseCase {
        override fun invoke(scope: Scope, params: ParametersHolder): OrderScoreUseCase =
            OrderScoreUseCase(
                scope.get<OrderScoreService>(),
                scope.get<AuthTokenStore>(),
                scope.get<UserSessionData>()
            )
    }

    /**
     * Provides ProductDetailUseCase, which combines the product detail service, availability
     * checking, campaign styling and the token store.
     */
    object CatalogServiceFactory : (Scope, ParametersHolder) -> ProductDetailUseCase {
        override fun invoke(scope: Scope, params: ParametersHolder): ProductDetailUseCase =
            ProductDetailUseCase(
                scope.get<ProductDetailService>(),
                scope.get<AvailabilityChecker>(),
                scope.get<CampaignStyleService>(),
                scope.get<AuthTokenStore>()
            )
    }

    /**
     * Provides StoreUseCase. It is built from the same StoreSessionStore type that StoreInteractor
     * and SuggestedProductsInCartDependencies also request.
     */
    object CacheFactory : (Scope, ParametersHolder) -> StoreUseCase {
        override fun invoke(scope: Scope, params: ParametersHolder): StoreUseCase =
            StoreUseCase(scope.get<StoreSessionStore>())
    }

    /**
     * Provides OrdersPreferencesDependencies from the order preferences repository, the token
     * store and the availability checker.
     */
    object AccountServiceFactory : (Scope, ParametersHolder) -> OrdersPreferencesDependencies {
        override fun invoke(scope: Scope, params: ParametersHolder): OrdersPreferencesDependencies =
            OrdersPreferencesDependencies(
                scope.get<OrderPreferencesRepository>(),
                scope.get<AuthTokenStore>(),
                scope.get<AvailabilityChecker>()
            )
    }

    /**
     * Provides PlacesInteractor around the resolved PlacesService.
     */
    object SettingsServiceFactory : (Scope, ParametersHolder) -> PlacesInteractor {
        override fun invoke(scope: Scope, params: ParametersHolder): PlacesInteractor =
            PlacesInteractor(scope.get<PlacesService>())
    }

    /**
     * Provides DataUserDependencies from UserSessionData, not from UserSession.
     */
    object TokenServiceFactory : (Scope, ParametersHolder) -> DataUserDependencies {
        override fun invoke(scope: Scope, params: ParametersHolder): DataUserDependencies =
            DataUserDependencies(scope.get<UserSessionData>())
    }

    /**
     * Provides UserDataEditor. It needs both UserSession and AuthTokenStore together with the
     * profile repository and ProviderImpl, which is requested by its concrete type.
     */
    object NotificationServiceFactory : (Scope, ParametersHolder) -> UserDataEditor {
        override fun invoke(scope: Scope, params: ParametersHolder): UserDataEditor =
            UserDataEditor(
                scope.get<UserProfileRepository>(),
                scope.get<UserSession>(),
                scope.get<AuthTokenStore>(),
                scope.get<ProviderImpl>()
            )
    }

    /**
     * Provides StoreInteractor, which is built only from StoreSessionStore.
     */
    object LoggerFactory : (Scope, ParametersHolder) -> StoreInteractor {
        override fun invoke(scope: Scope, params: ParametersHolder): StoreInteractor =
            StoreInteractor(
                scope.get<StoreSessionStore>()
            )
    }

    /**
     * Provides ConfirmOrderUseCase from the checkout and billing stores and AppConfigStore.
     */
    object OrderServiceFactory : (Scope, ParametersHolder) -> ConfirmOrderUseCase {
        override fun invoke(scope: Scope, params: ParametersHolder): ConfirmOrderUseCase =
            ConfirmOrderUseCase(
                scope.get<CheckoutDataStore>(),
                scope.get<BillingDataStore>(),
                scope.get<AppConfigStore>()
            )
    }

    /**
     * Provides InstallmentsCreditCardUseCase around InstallmentsService.
     */
    object ReportServiceFactory : (Scope, ParametersHolder) -> InstallmentsCreditCardUseCase {
        override fun invoke(scope: Scope, params: ParametersHolder): InstallmentsCreditCardUseCase =
            InstallmentsCreditCardUseCase(
                scope.get<InstallmentsService>()
            )
    }

    /**
     * Provides PositiveScoreInteractor from the positive score service and UserSessionData.
     */
    object InventoryServiceFactory : (Scope, ParametersHolder) -> PositiveScoreInteractor {
        override fun invoke(scope: Scope, params: ParametersHolder): PositiveScoreInteractor =
            PositiveScoreInteractor(
                scope.get<PositiveOrderScoreService>(),
                scope.get<UserSessionData>()
            )
    }

    /**
     * Provides MetricsServiceImpl, which is requested by that concrete type, built on
     * PositionCounter.
     */
    object MetricsServiceFactory : (Scope, ParametersHolder) -> MetricsServiceImpl {
        override fun invoke(scope: Scope, params: ParametersHolder): MetricsServiceImpl =
            MetricsServiceImpl(scope.get<PositionCounter>())
    }

    /**
     * Provides ProductsWithTagDependencies. Its five arguments are resolved inline in constructor
     * order.
     */
    object ReaderServiceFactory : (Scope, ParametersHolder) -> ProductsWithTagDependencies {
        override fun invoke(scope: Scope, params: ParametersHolder): ProductsWithTagDependencies =
            ProductsWithTagDependencies(
                scope.get<ProductListService>(),
                scope.get<StoreIdProvider>(),
                scope.get<UserSession>(),
                scope.get<AvailabilityChecker>(),
                scope.get<CampaignStyleService>()
            )
    }

    /**
     * Provides CitiesUseCase around CityService.
     */
    object KeyStoreServiceFactory : (Scope, ParametersHolder) -> CitiesUseCase {
        override fun invoke(scope: Scope, params: ParametersHolder): CitiesUseCase =
            CitiesUseCase(scope.get<CityService>())
    }

    /**
     * LoginValidationRepository is the import alias for contracts.AnalyticsTracker, so this
     * requests that type from the scope, not app.checkout2's AnalyticsTracker.
     */
    object AnalyticsServiceFactory : (Scope, ParametersHolder) -> WhatsAppLoginValidationPinUseCase {
        override fun invoke(scope: Scope, params: ParametersHolder): WhatsAppLoginValidationPinUseCase =
            WhatsAppLoginValidationPinUseCase(
                scope.get<LoginValidationRepository>()
            )
    }

    /**
     * Internal, so only code in the same Kotlin module can reference it; serviceModule sits in
     * that module and registers it like the public objects.
     */
    internal object CheckoutServiceFactory : (Scope, ParametersHolder) -> SuggestedProductsInCartDependencies {
        override fun invoke(scope: Scope, params: ParametersHolder): SuggestedProductsInCartDependencies {
            // Dependencies are resolved in this order before the constructor call
            val suggestedProductsRepository = scope.get<SuggestedProductsRepository>()
            // The same AvailabilityChecker type is requested by several other objects in this
            // module.
            val availabilityChecker = scope.get<AvailabilityChecker>()
            val storeSessionStore = scope.get<StoreSessionStore>()
            // The mapper is resolved fourth, but it is passed last to the constructor.
            val productMapper = CartEntityProductMapperFunction(
                scope.get<CartProductMapper>()
            )
            val cartSummaryDao = scope.get<CartSummaryDao>()
            val authTokenStore = scope.get<AuthTokenStore>()
            // The argument order follows the constructor's positional order, not the resolution
            // order above: cartSummaryDao and authTokenStore come before productMapper.
            return SuggestedProductsInCartDependencies(
                suggestedProductsRepository,
                availabilityChecker,
                storeSessionStore,
                cartSummaryDao,
                authTokenStore,
                productMapper
            )
        }
    }

    object SearchServiceFactory : (Scope, ParametersHolder) -> DeleteAccountUseCase {
        override fun invoke(scope: Scope, params: ParametersHolder): DeleteAccountUseCase {
            // Dependencies are resolved in this order before the constructor call
            val sessionService = scope.get<SessionService>()
            // The token store is resolved after SessionService. Like every get() here, it throws
            // if no definition is loaded.
            val authTokenStore = scope.get<AuthTokenStore>()
            val userSession = scope.get<UserSession>()
            // Resolved last, but passed before userSession in the constructor call below.
            val userSessionData = scope.get<UserSessionData>()
            // The argument order differs from the resolution order: userSessionData is third and
            // userSession is fourth, to match the constructor's positions.
            return DeleteAccountUseCase(
                sessionService,
                authTokenStore,
                userSessionData,
                userSession
            )
        }
    }
}
