/*
 * Registers how to build a set of services, repositories, stores and providers with a Koin
 * container, so that each class receives its collaborators by type instead of constructing them
 * itself. The lambda only records definitions. An object is built only when something asks the
 * container for it. Each of that object's get() calls then looks up and builds its own argument,
 * and so on recursively. Every definition is a factory except one single, so most objects are
 * rebuilt on each request and share nothing through the container. Five types are registered twice
 * under different named qualifiers, and one definition reads two caller-supplied parameters by
 * position.
 */
package app.di2

import analytics.*
import banners.*
import campaigns.*
import cart.*
import carttotals.*
import checkout.*
import coupons.*
import delivery.*
import domain.*
import helpcenter.*
import location.*
import myorders.*
import org.koin.core.qualifier.named
import org.koin.dsl.ModuleDeclaration
import orderdetails.*
import payment.*
import places.*
import prizes.*
import prizesettings.*
import profile.*
import providers.*
import pse.*
import recommendations.*
import search.*
import session.*
import stores.*
import stories.*
import obmero.*

object DefinitionModule {
    // Koin's ModuleDeclaration is a lambda with a Module receiver, so this val holds no
    // definitions by itself. They are registered only when it is passed to Koin's module builder,
    // and each such pass registers its own copy of all of them.
    val declareDefinitions: ModuleDeclaration = {
        factory {
            // Each bare get() takes its type from the constructor parameter it is bound to and
            // asks for the unqualified definition of that type. If none is loaded, Koin throws
            // when this factory runs, not when the module loads.
            CityService(
                priceFormatter = get(),
                logger = get()
            )
        }
        factory {
            // Because this is a factory, two objects that ask for an AppVersionService each get
            // their own instance, and the container keeps no reference to either.
            AppVersionService(
                api = get()
            )
        }
        factory {
            // Named arguments bind each get() to its parameter by name, so these lines can be
            // reordered freely. Renaming a constructor parameter stops this call from compiling
            // until the name here is changed to match.
            CartFromOrderService(
                dispatchers = get(),
                clientRepository = get()
            )
        }
        factory {
            PositionCounter(
                dispatchers = get()
            )
        }
        factory {
            // All three arguments are resolved in the order written, before the constructor runs.
            // If resolving any one of them throws, no OrderStatusRepository is built and the error
            // reaches whoever requested it.
            OrderStatusRepository(
                dispatchers = get(),
                api = get(),
                cache = get()
            )
        }
        factory {
            AuthTokenStore(
                dataStore = get()
            )
        }
        factory {
            // A dependency that is itself declared with factory is built anew for each resolution,
            // so two objects created here never share such a dependency, even when both ask for
            // the same type.
            UserSession(
                api = get(),
                tokenStore = get()
            )
        }
        factory {
            // Resolving one LoginService walks the whole dependency tree below it at once. Every
            // get() in that tree runs during this single request.
            LoginService(
                dispatchers = get(),
                authRepository = get(),
                accountSettings = get()
            )
        }
        factory {
            RegistrationService(
                dispatchers = get(),
                authRepository = get()
            )
        }
        factory {
            ReferredCreditService(
                dispatchers = get(),
                api = get()
            )
        }
        factory {
            CountryService(
                dispatchers = get(),
                clientRepository = get()
            )
        }
        factory {
            // All five collaborators need loaded unqualified definitions of their parameter types.
            // If any one lookup fails, the request for HelpCenterService fails as a whole.
            HelpCenterService(
                presentationLogger = get(),
                dispatchers = get(),
                config = get(),
                faqApi = get(),
                supportRepository = get()
            )
        }
        factory {
            // The container is queried once per argument each time a CheckoutAddressService is
            // requested, so every request repeats all seven lookups and rebuilds any factory-made
            // arguments.
            CheckoutAddressService(
                dispatchers = get(),
                userRepository = get(),
                storeRepository = get(),
                settings = get(),
                locationGateway = get(),
                checkoutAddressValidator = get(),
                storeZoneSelectorInstance = get()
            )
        }
        factory {
            AppConfigStore(
                repository = get()
            )
        }
        factory {
            UserDataStore(
                prefs = get()
            )
        }
        factory(named("deliveryTimesRepository")) {
            DeliveryDaysRepository(
                cache = get(),
                dispatchers = get(),
                remote = get()
            )
        }
        factory(named("deliveryTimesLegacyRepository")) {
            DeliveryDaysRepository(
                cache = get(),
                dispatchers = get(),
                remote = get()
            )
        }
        factory {
            // Both arguments are bare get() calls, so whatever their parameter types are, neither
            // can resolve to one of the named DeliveryDaysRepository definitions above.
            DeliveryTimeStore(
                onDemandMinutesRepository = get(),
                scheduleDeliveryLabelFormatter = get()
            )
        }
        factory {
            CreditsStore(
                repository = get()
            )
        }
        factory {
            FlagStore(
                repository = get()
            )
        }
        factory {
            // As with every factory in this block, the container hands the new CouponsApi to the
            // caller and keeps no reference to it, so its lifetime is decided by the object that
            // holds it.
            CouponsApi(
                api = get()
            )
        }
        factory {
            OrderPreferencesRepository(
                dispatchers = get(),
                dataStore = get()
            )
        }
        factory {
            CheckoutDataStore(
                dataStore = get()
            )
        }
        factory {
            PaymentMethodsService(
                repository = get()
            )
        }
        factory {
            CreditCardListService(
                dispatchers = get(),
                userRepository = get()
            )
        }
        factory {
            PaymentStore(
                repository = get()
            )
        }
        factory {
            BillingDataStore(
                repository = get()
            )
        }
        factory {
            // Both collaborators are looked up each time this lambda runs, which is once per
            // request. A change in the loaded modules between two requests is therefore seen by
            // the next CartAddService built.
            CartAddService(
                cartGateway = get(),
                trackingHelper = get()
            )
        }
        factory {
            CreditCardFetchService(
                dispatchers = get(),
                userRepository = get()
            )
        }
        factory {
            CreditCardAddService(
                userRepository = get(),
                supportRequestSender = get()
            )
        }
        factory {
            AddressService(
                dispatchers = get(),
                repository = get()
            )
        }
        factory {
            PhoneCodeRepository(
                countriesRepository = get(),
                nationalPhoneFormatter = get()
            )
        }
        factory {
            CancelReasonRepository(
                dispatchers = get(),
                cancelReasonDao = get()
            )
        }
        factory {
            CartModalityRepository(
                api = get(),
                clientRepository = get()
            )
        }
        factory {
            ReferralDataModel(
                remoteRepository = get()
            )
        }
        factory {
            BannerRepository(
                dao = get(),
                repository = get(),
                dispatchers = get()
            )
        }
        factory {
            BrandsService(
                dispatchers = get(),
                repository = get()
            )
        }
        factory {
            // get() searches every module loaded into the container, not only this block, so the
            // types SupportTicketService asks for need not be declared here.
            SupportTicketService(
                api = get(),
                presentationLogger = get(),
                uploadService = get()
            )
        }
        factory {
            ProductOriginService(
                useCase = get()
            )
        }
        factory {
            SponsoredProductsService(
                dispatchers = get(),
                repository = get(),
                categoryRepository = get()
            )
        }
        factory {
            OrderDetailsRepository(
                api = get(),
                legacyApi = get()
            )
        }
        factory {
            AnalyticsTracker(
                tracker = get(),
                batchStore = get()
            )
        }
        factory {
            TrackingService(
                useCase = get()
            )
        }
        factory {
            ScreenTracker(
                segmentService = get()
            )
        }
        factory {
            PlacesService(
                dispatchers = get(),
                placeRepository = get()
            )
        }
        factory {
            InstallmentsService(
                paymentsRepository = get()
            )
        }
        factory {
            AlraVoRepository(
                dispatchers = get(),
                api = get()
            )
        }
        factory {
            TimestampStore(
                repository = get()
            )
        }
        factory {
            PrizeConfirmationService(
                dispatchers = get(),
                repository = get(),
                authRepository = get()
            )
        }
        factory {
            PrizeRedeemRepository(
                dispatchers = get(),
                api = get()
            )
        }
        factory {
            CampaignStyleService(
                dispatchers = get(),
                campaignsRepository = get()
            )
        }
        factory {
            // The order of declarations in this block has no effect on resolution. Lookups happen
            // only when this lambda runs, after all loaded modules are registered, so a dependency
            // may be declared further down, as the StoreIdProvider definition is.
            ProductSearchService(
                dispatchers = get(),
                repository = get(),
                categoryRepository = get(),
                storeIdProvider = get()
            )
        }
        factory {
            StoreIdProvider(
                clientRepository = get()
            )
        }
        factory {
            QuantityProvider(
                cartRepository = get()
            )
        }
        factory { params ->
            AvailabilityChecker(
                growthbookConfigProvider = get(),
                productCategoryId = params.get(0),
                categoryId = params.get(1)
            )
        }
        factory {
            // The AvailabilityChecker definition just above reads its two parameters by position
            // from the ParametersHolder the caller supplies. For example, get<AvailabilityChecker>
            // { parametersOf(a, b) } gives productCategoryId = a and categoryId = b. Swapping a
            // and b silently swaps the fields when their types match, and passing fewer than two
            // parameters makes resolution throw.
            ReplacementAndRecommendationRepository(
                replacementAndRecommendationDao = get(),
                dispatchers = get(),
                logger = get()
            )
        }
        factory {
            EventTracker(
                manager = get()
            )
        }
        factory {
            PageViewTracker(
                trackUseCase = get()
            )
        }
        factory {
            FirstLaunchStore(
                dataStore = get()
            )
        }
        factory {
            CartPriceRepository(
                context = get(),
                dispatchers = get(),
                pricesDao = get(),
                configRepository = get()
            )
        }
        factory {
            CartValidationRepository(
                dispatchers = get(),
                api = get(),
                legacyApi = get()
            )
        }
        factory(named("stores-repository-api-3.2")) {
            StoresRepository(
                dispatchers = get(),
                api = get(),
                genericApi = get()
            )
        }
        factory(named("stores-repository-api-3.1")) {
            StoresRepository(
                dispatchers = get(),
                api = get(),
                genericApi = get()
            )
        }
        factory {
            // storeRepository is requested without a qualifier, so whatever its type is, it cannot
            // resolve to either named StoresRepository definition above.
            HomeDepartmentService(
                storeRepository = get()
            )
        }
        factory {
            ObmeRoOptionService(
                clientRepositoryInstance = get()
            )
        }
        factory {
            CampaignPrizeService(
                campaignPrizeRepository = get(),
                userRepositoryInstance = get(),
                storeRepository = get()
            )
        }
        factory {
            ObmeRoInfoService(
                clientRepositoryInstance = get()
            )
        }
        factory {
            DeliverySlotService(
                cartRepository = get(),
                userRepository = get(),
                collectOnPickupUseCase = get(),
                dispatchers = get()
            )
        }
        factory {
            LabelProvider(
                clientRepository = get()
            )
        }
        factory {
            StoreSessionStore(
                dataStore = get()
            )
        }
        factory {
            StoreSelectionStore(
                dataStore = get()
            )
        }
        single {
            // This is the only single in the block. The first request builds one SyncStatusSource,
            // and every later request from any class receives that same instance while the module
            // stays loaded. Any state it holds is therefore shared across the container, while
            // every other object here is per-request.
            SyncStatusSource(
                syncStatusRepository = get()
            )
        }
        factory {
            FavoriteProductsService(
                dispatchers = get(),
                repository = get()
            )
        }
        factory {
            FeatureFlagChecker(
                growthbookConfigProvider = get()
            )
        }
        factory {
            OrderScoreService(
                dispatchers = get(),
                api = get()
            )
        }
        factory {
            UserSessionData(
                api = get(),
                dataStore = get()
            )
        }
        factory(named("departmentRepository")) {
            // The qualifier text need not match the type: this name ends in "Repository" while the
            // definition builds a DepartmentService. Callers must use the name exactly as written
            // here.
            DepartmentService(
                dispatchers = get(),
                repository = get()
            )
        }
        factory(named("departmentLegacyRepository")) {
            DepartmentService(
                dispatchers = get(),
                repository = get()
            )
        }
        factory {
            SuggestedProductsRepository(
                api = get(),
                cartProductDao = get(),
                promoDao = get(),
                dispatchers = get()
            )
        }
        factory {
            DeliveryTimesRepository(
                preparationTimesStore = get(),
                dispatchers = get(),
                api = get()
            )
        }
        factory {
            PositiveOrderScoreService(
                dispatchers = get(),
                api = get()
            )
        }
        factory {
            LocalDataService(
                dispatchers = get(),
                databaseUseCase = get()
            )
        }
        factory {
            DriverAuthRepository(
                clientRepository = get(),
                firebaseTokenRepository = get()
            )
        }
        factory {
            EditOrderService(
                dispatchers = get(),
                api = get()
            )
        }
        factory {
            BannerDetailRepository(
                dispatchers = get(),
                api = get()
            )
        }
        factory {
            CheckoutToggleStore(
                repository = get(),
                firstLaunchStore = get()
            )
        }
        factory {
            WarehouseIdProvider(
                userRepository = get()
            )
        }
        factory(named("ordersStoreRepository")) {
            OrdersStoreService(
                dispatchers = get(),
                repository = get()
            )
        }
        factory(named("ordersStoreLegacyRepository")) {
            OrdersStoreService(
                dispatchers = get(),
                repository = get()
            )
        }
        factory(named("myOrdersRepository")) {
            // Both MyOrdersService variants resolve the same unqualified repository and logger.
            // Because both are factories, state kept inside one instance is never visible to
            // another.
            MyOrdersService(
                repository = get(),
                logger = get()
            )
        }
        factory(named("myOrdersLegacyRepository")) {
            MyOrdersService(
                repository = get(),
                logger = get()
            )
        }
        factory {
            PsePayerStore(
                dataStore = get()
            )
        }
        factory {
            PseRetryRepository(
                retryDao = get(),
                dispatchers = get()
            )
        }
        factory {
            PseTransactionService(
                api = get(),
                dispatchers = get()
            )
        }
        factory {
            PseBanksRepository(
                api = get(),
                dispatchers = get()
            )
        }
        factory {
            SessionService(
                dispatchers = get(),
                api = get()
            )
        }
        factory {
            // Five collaborators are resolved per request. Any of them that is a factory with its
            // own dependencies has all of those constructed again for each ProductDetailService.
            ProductDetailService(
                dispatchers = get(),
                detailRepositoryInstance = get(),
                upcRepository = get(),
                favoriteProductsRepository = get(),
                recommendationsRepository = get()
            )
        }
        factory {
            ChannelIdStore(
                dataStore = get()
            )
        }
        factory {
            UserProfileRepository(
                api = get(),
                dispatchers = get(),
                profileSync = get()
            )
        }
        factory {
            CartQuantityRepository(
                cartGateway = get(),
                dispatchers = get()
            )
        }
        factory {
            CartTotalsRepository(
                cartRepository = get(),
                dispatchers = get()
            )
        }
        factory {
            ChannelsRemoteRepository(
                dispatchers = get(),
                channelsRemoteSource = get()
            )
        }
        factory {
            CartPricing(
                gateway = get()
            )
        }
        factory {
            StoriesRemoteRepository(
                dispatchers = get(),
                stories = get()
            )
        }
        factory {
            StoriesLocalRepository(
                dispatchers = get(),
                stories = get()
            )
        }
        factory {
            CheckoutRepository(
                api = get(),
                dispatchers = get()
            )
        }
        factory {
            ChannelsRemoteSource(
                api = get(),
                campaignsCache = get()
            )
        }
        factory {
            AccessTokenProvider(
                authRepository = get()
            )
        }
        factory {
            ChangePaymentMethodRepository(
                edithorderApi = get()
            )
        }
        factory {
            PaymentMethodRepository(
                paymentMethodsDao = get(),
                dispatchers = get()
            )
        }
        factory {
            ProductListService(
                dispatchers = get(),
                shoppingListRepository = get()
            )
        }
        factory {
            ShoppingListStore(
                repository = get()
            )
        }
        factory {
            JalvoDexLocalRepository(
                dispatchers = get(),
                key = get(),
                cache = get()
            )
        }
        factory {
            // context is obtained through the container like any other argument, so a definition
            // for that parameter's type must be loaded before the first PrizeSettings is
            // requested.
            PrizeSettings(
                context = get(),
                growthbookConfigProvider = get()
            )
        }
        factory {
            // The trailing comma after the last argument is valid Kotlin and has no effect on the
            // call.
            PlaceAddressRepository(
                dispatchers = get(),
                api = get(),
            )
        }
        factory {
            ZendeskHelpCenterRepository(
                dispatchers = get(),
                api = get(),
                batchManager = get(),
                remoteConfig = get(),
                appUpdateInfoProvider = get()
            )
        }
        factory {
            FaqRepository(
                dispatchers = get(),
                zendeskHelpCenterRepository = get(),
                brazeProvider = get()
            )
        }
        factory {
            DeviceIdProvider(
                clientDao = get()
            )
        }
        factory {
            CartProductRepository(
                dao = get(),
                campaignsSync = get()
            )
        }
        factory {
            StoreAddressService(
                dispatchers = get(),
                userRepository = get()
            )
        }
        factory {
            AddressFormStore(
                dataStore = get()
            )
        }
        factory {
            // PrizeRepository here and CampaignRepository below both ask for
            // participatedPrizesDao, remoteConfig and locationPreferences through bare lookups.
            // Where those parameter types match, both resolve to the same definitions, and they
            // share one object only if that definition is a single.
            PrizeRepository(
                api = get(),
                participatedPrizesDao = get(),
                remoteConfig = get(),
                locationPreferences = get(),
                dispatchers = get(),
                eventDispatcher = get()
            )
        }
        factory {
            HelpCenterPaymentMethodRepository(
                dao = get(),
                dispatchers = get()
            )
        }
        factory {
            // With nine arguments, CampaignRepository has the most dependencies in this block.
            // Each request performs nine lookups, and every factory-built argument constructs its
            // own dependencies in turn.
            CampaignRepository(
                dispatchers = get(),
                api = get(),
                storeRepository = get(),
                campaignsLocalRepository = get(),
                participatedPrizesDao = get(),
                remoteConfig = get(),
                locationPreferences = get(),
                preferences = get(),
                key = get()
            )
        }
        factory {
            // repository and legacyRepository are both bare get() calls, so neither selects one of
            // the named variants registered above. Each is bound only by its own parameter type.
            ProductSearchRepository(
                dispatchers = get(),
                repository = get(),
                legacyRepository = get(),
                categoryRepository = get(),
                brandsRepository = get()
            )
        }
        factory {
            VisibilityToggle(
                storeRepository = get(),
                addressRepository = get()
            )
        }
        factory {
            RouterProvider(
                locationCoreRepository = get()
            )
        }
        factory {
            // Passing declareDefinitions to more than one module loaded into the same container
            // defines every type here twice. Koin's override setting, not this code, then decides
            // what happens to the duplicates.
            EstimateTimeArrivalRepository(
                dispatchers = get(),
                repository = get(),
                clientRepository = get()
            )
        }
    }
}
