/*
 * Collects into one Koin module the remaining definitions the app resolves by type: preferences,
 * DAOs, Retrofit services, repositories, use cases and view models, grouped by the J-numbered
 * flows. Most entries invoke a definition object with the scope and the parameters. When that
 * object's declared result is wider, the entry casts it, so a wrong type throws ClassCastException
 * on the first get rather than at startup. Singles keep one instance per container, factories
 * build one per get, and viewModel entries live with their ViewModelStoreOwner. Named qualifiers
 * keep parallel implementations apart, and bind or binds adds secondary types under which the same
 * definition can be found.
 */
package app.di2

import android.content.Context
import android.net.ConnectivityManager
import app.contracts.AccessTokenProvider
import app.contracts.AppVersionService
import app.contracts.AppConfigStore
import app.contracts.CityService
import app.contracts.CountryService
import app.contracts.DeviceIdProvider
import app.network.api2.PrivacyPolicyApi
import app.usecases.UserPrivacyPolicyUseCase
import app.usecases.AddressSelectionProvider
import com.velrevo.R
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import routing.RouterService
import viewmodels.PushPreferences
import viewmodels.PushState
import viewmodels.SplashViewModel
import app.checkout.data.CreditsStore
import app.contracts.ReferredCreditService
import app.data.contracts.ChannelIdStore
import app.data.contracts.JwtTokenStorage
import app.data.contracts.SyncStatusSource
import app.presentation2.LoginViewModel
import app.user.data.CitiesWithAddressesStore
import app.network.api2.UserApi
import app.usecases.CitiesUseCase
import app.usecases.ConfigUseCase
import app.usecases.CountriesUseCase
import io.reactivex.Completable
import app.presentation2.OnBoardingViewModel
import app.prefs2.PhoneVerificationPrefs
import com.velrevo.data.db.dao.DocumentTypeDao
import com.velrevo.data.db.dao.StoryDao
import com.velrevo.data.db.dao.SurveysDao
import com.velrevo.data.db.dao.jalvoDex.PrizesDao
import org.koin.core.qualifier.named
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module
import androidx.lifecycle.MutableLiveData
import app.orderscore.OrderScoreViewModel2
import mapper.OrderScoreMapperHolder
import app.mapper.CartService
import cartdata.CartQuantityRepository
import store.availability.state.StoreAvailabilityRepository

/**
 * The definitions of this package that no module block of the code names: use cases, repositories,
 * preferences, APIs and view models that screens and other definitions get() by type. Singles,
 * except the view models.
 */
@JvmField
val unreferencedDefinitions = module {
    // With no explicit type, each single here is keyed by the declared return type of its
    // definition's invoke.
    single { CheckoutPreferencesFactory.instance.invoke(this, it) }
    single { UserPreferencesProvider.invoke(this, it) }
    // One TokenFactory result answers for three types: CitiesWithAddressesStore as its primary
    // key, and ChannelIdStore and JwtTokenStorage through binds. All three gets return the same
    // object, and a get of a bound type the object does not implement fails with a cast error.
    single { TokenFactory.invoke(this, it) as CitiesWithAddressesStore } binds arrayOf(ChannelIdStore::class, JwtTokenStorage::class)
    single { CitiesWithAddressesUseCaseFactory.invoke(this, it) }
    single { CheckoutFactory.invoke(this, it) as SyncStatusSource }
    single { QuintWrapperFactory.invoke(this, it) }
    // The explicit type parameter makes ReferredCreditInfoDefinition's result resolvable as
    // ReferredCreditService without a cast.
    single<ReferredCreditService> { ReferredCreditInfoDefinition.invoke(this, it) }
    single { GeneratorDefinitionM0.invoke(this, it) as CreditsStore }
    factory { CreditsDataMapperFactory.invoke(this, it) }
    // HomeViewModelDefinition's result is exposed as LoginViewModel, and the cast runs each time a
    // view model is created.
    viewModel { HomeViewModelDefinition.invoke(this, it) as LoginViewModel }
    // Passing AppInitRepositoryDefinition as the definition requires it to be a function of scope
    // and parameters, as SessionInstanceDefinition is. bind makes the same single resolvable as
    // AppVersionService too, and both keys return one instance.
    single(definition = AppInitRepositoryDefinition) bind AppVersionService::class
    // RouterService is rebuilt on every get over one by-type collaborator.
    factory { RouterService(get()) }
    single { ProductServiceApiFactoryS1.instance.invoke(this, it) as PrivacyPolicyApi }
    // PushState reads the pushPreferences SharedPreferences file in private mode. As a single, one
    // PushState wraps it for the container's lifetime.
    single { PushState(PushPreferences(androidContext().getSharedPreferences("pushPreferences", Context.MODE_PRIVATE))) }
    // Launch screen: a selected address or a stored session city means a chosen location, so the
    // splash goes on to the marketplace.
    viewModel {
        // Connectivity and the update URL are read when the view model is built. The privacy
        // policy check, stored location and config are lambdas, run only when SplashViewModel
        // calls them. In hasStoredLocation, || short-circuits: a non-empty selected address text
        // gives true without resolving CitiesUseCase. A null selected address gives an empty text,
        // so the result then depends on the city id alone: 7 gives true and 0 gives false.
        SplashViewModel(
            connectivityManager = androidContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager,
            versionService = get(),
            countryCodeProvider = get(),
            updateUrl = androidContext().getString(R.string.android_store_url) + androidContext().packageName,
            privacyPolicyCheck = { get<UserPrivacyPolicyUseCase>().checkPrivacyPolicy() },
            hasStoredLocation = { get<AddressSelectionProvider>().getSelectedAddress()?.addressText.orEmpty().isNotEmpty() || get<CitiesUseCase>().getCityId() != 0 },
            pushState = get(),
            loadConfig = {
                get<ConfigUseCase>().run {
                    // Fetches the config for the stored country only when the cached privacy
                    // policy URL is empty. With any non-empty URL it returns
                    // Completable.complete(), so no request is made.
                    if (getUrlsPolicy().urlPrivacyPolicy.isEmpty()) getConfig(get<CountriesUseCase>().getCountryId()) else Completable.complete()
                }
            },
        )
    }
    // These singles carry no type or cast, so each is found under its definition's declared return
    // type. Two definitions with the same return type and no qualifier would collide in the
    // container.
    single { AdvertisingSettingsFactory.invoke(this, it) }
    single { AddressPreferencesFactory.invoke(this, it) }
    single { DatabaseFactory.instance.invoke(this, it) }
    single { SextDependencyFactory.invoke(this, it) }
    single { SingleDependencyFactoryC.invoke(this, it) }
    single { AddressDefinitionX0.invoke(this, it) }
    single { RetrofitServiceFactoryJ1.invoke(this, it) }
    single { CartDaoProvider.invoke(this, it) }
    single { RetrofitServiceFactoryP.invoke(this, it) }
    single { QuintupleDependencyFactoryC.invoke(this, it) }
    single { RetrofitServiceFactoryH1.invoke(this, it) }
    single { NotificationServiceDefinition.INSTANCE.invoke(this, it) }
    // The ConfigStringRepositoryDefinition single is also bound as AccessTokenProvider, so a get
    // of the token provider receives this same instance.
    single { ConfigStringRepositoryDefinition.invoke(this, it) } bind AccessTokenProvider::class
    single { PairDependencyFactoryB.invoke(this, it) }
    single { TripleDependencyFactoryD.invoke(this, it) }
    single { RepositoryFactory.invoke(this, it) }
    single { HealthDefinitionV.invoke(this, it) }
    single { CountryDaoLambda.invoke(this, it) }
    single { RetrofitServiceFactoryJ.invoke(this, it) }
    single { RetrofitServiceFactoryI.invoke(this, it) }
    single { BannerDefinitionZ.invoke(this, it) }
    // JsonResourceFactory and StorePreferencesFactory are classes. A new instance of each is made
    // inside the lambda, which a single runs once, on its first get.
    single { JsonResourceFactory().invoke(this, it) }
    single { RetrofitServiceFactoryN.invoke(this, it) }
    single { RetrofitServiceFactoryH0.invoke(this, it) }
    single { RetrofitServiceFactoryM.invoke(this, it) }
    single { RetrofitServiceFactoryL.invoke(this, it) }
    single { EmptyStoreDefinition.invoke(this, it) }
    single { SessionDefinitionW2.invoke(this, it) }
    single { DniTypeInteractorFactory.invoke(this, it) }
    single { RetrofitServiceFactoryP1.invoke(this, it) }
    single { RetrofitServiceFactoryN0.invoke(this, it) }
    single { RetrofitServiceFactoryO1.invoke(this, it) }
    // viewModel entries placed among the singles still yield one instance per ViewModelStoreOwner,
    // not one per container.
    viewModel { ProfileViewModelDefinition2.invoke(this, it) }
    viewModel { EmptyStateDefinition.invoke(this, it) }
    // AddressViewModelDefinition is held as a single, so its result lives as long as the container
    // rather than with a screen.
    single { AddressViewModelDefinition.invoke(this, it) }
    single { RetrofitServiceFactoryM0.invoke(this, it) }
    single { FirebaseRemoteConfigUseCaseFactory.invoke(this, it) }
    single { PairDependencyFactoryC.invoke(this, it) }
    single { RetrofitServiceFactoryM1.invoke(this, it) }
    single { PairDependencyFactoryD.invoke(this, it) }
    single { CartDefinitionV1.invoke(this, it) }
    single { PaymentDefinitionV0.invoke(this, it) }
    single { TripleDependencyFactoryB.invoke(this, it) }
    // OrderPrizeUseCaseFactory, and PrizeConfirmationUseCaseFactory and PrizesUseCaseFactory
    // below, are registered here as singles under their declared return types. The prizes module
    // registers the same objects as factories under explicit use case types.
    single { OrderPrizeUseCaseFactory.invoke(this, it) }
    single { RetrofitServiceFactoryL1.invoke(this, it) }
    single { RetrofitServiceFactoryI1.invoke(this, it) }
    single { RetrofitServiceFactoryQ0.invoke(this, it) }
    single { PlacesClientProvider.invoke(this, it) }
    single { RetrofitServiceFactoryI0.invoke(this, it) }
    single { CampaignPrizePreferencesFactory.invoke(this, it) }
    single { PrizeConfirmationUseCaseFactory.invoke(this, it) }
    single { PrizesUseCaseFactory.invoke(this, it) }
    single { PrizesValidationUseCaseFactory.invoke(this, it) }
    // Registered as PrizeRedeemRepository, but the cast requires OrderSummaryFactory to return a
    // PrizesValidationRepositoryImpl.
    factory<app.prize.PrizeRedeemRepository> { OrderSummaryFactory(this, it) as prize.repository.PrizesValidationRepositoryImpl }
    viewModel { ProductListViewModelDefinition.INSTANCE.invoke(this, it) }
    single { TokenDefinitionW0.invoke(this, it) }
    viewModel { ProductVideoModelDefinition.invoke(this, it) }
    single { OrderDefinitionV2.invoke(this, it) }
    single { RetrofitServiceFactoryL0.invoke(this, it) }
    single { PairDependencyFactoryF.invoke(this, it) }
    single { RetrofitServiceFactoryN1.invoke(this, it) }
    single { TripleDependencyFactoryE.invoke(this, it) }
    // TripleDependencyFactoryC also backs the stories module's RemoteStoriesDeps factory. Here it
    // is a single keyed by its declared return type.
    single { TripleDependencyFactoryC.invoke(this, it) }
    single { ReorderUseCasesFactory.invoke(this, it) }
    single { SessionUseCaseFactory.invoke(this, it) }
    single { SingleDependencyFactoryF.invoke(this, it) }
    single { SettingsDefinitionY0.invoke(this, it) }
    single { SingleDependencyFactoryG.invoke(this, it) }
    single { SquadPreferencesFactory.invoke(this, it) }
    single { RetrofitServiceFactoryK1.invoke(this, it) }
    single { StorePreferencesFactory().invoke(this, it) }
    single { RetrofitServiceFactoryP0.invoke(this, it) }
    single { RetrofitServiceFactoryO0.invoke(this, it) }
    single { NotificationDefinitionX2.invoke(this, it) }
    single { SingleDependencyFactory.invoke(this, it) }
    single { RetrofitServiceFactoryJ0.invoke(this, it) }
    single { RetrofitServiceFactoryK0.invoke(this, it) }
    single { RetrofitServiceFactoryQ.invoke(this, it) }
    single { RetrofitServiceFactoryO.invoke(this, it) }
    single { ConfigPreferencesDefinition.invoke(this, it) }
    single { QuadDependencyFactory.invoke(this, it) }
    single { WhoReceiveUseCaseFactory.invoke(this, it) }
    viewModel { WishlistStoreDefinition.INSTANCE.invoke(this, it) }
    viewModel { ManagerDeepLinkViewModelDefinition(this, it) }
    viewModel { DeliveryWindowDefinition.INSTANCE.invoke(this, it) }
    viewModel { SearchViewModelDefinition2.invoke(this, it) }
    viewModel { UserDefinition.invoke(this, it) as OnBoardingViewModel }
    // The definitions below are declared to return Any: registered under the type they build.
    single<DeviceIdProvider> { ProfileFactory.invoke(this, it) as DeviceIdProvider }
    single { StoryDaoDefinition.invoke(this, it) as StoryDao }
    single { DocumentTypeDaoProvider.invoke(this, it) as DocumentTypeDao }
    single { PrizesDaoDefinition.invoke(this, it) as PrizesDao }
    single { SurveysDaoLambda.invoke(this, it) as SurveysDao }
    single { DataPreferencesFactory.invoke(this, it) as PhoneVerificationPrefs }
    single { AddressDefinition.invoke(this, it) }
    // The base URL that retrofitApi asks for, as baseUrlDefinition (AppModules.kt, out of the
    // build) registers it.
    single(named("baseUrl"), definition = BaseUrlProvider2)
    // countries: the country repository and the mappers it is built with
    single<CountryService> { CountryFactory.invoke(this, it) as CountryService }
    // The country API and helper are factories, rebuilt on every get, while CountryService above
    // is a single holding one instance.
    factory { CountryApiFactory.instance.invoke(this, it) }
    factory { DefaultHelperDefinition.invoke(this, it) }
    // The country and city list adapters, as viewModelsDefinition (AppModules.kt, out of the build)
    // registers them.
    factory { SimpleFactory.invoke(this, it) }
    factory { ServiceFactory.invoke(this, it) }
    // The user's session, as sessionDefinition (AppModules.kt, out of the build) registers it.
    single(definition = SessionInstanceDefinition) bind app.user.data.UserRepository::class
    // countries: the cities and the country's config that the cities screen loads and keeps
    single<CityService> { GeneratorDefinitionN0.invoke(this, it) as CityService }
    // No cast is needed, so DocumentTypeDefinition's declared result already fits AppConfigStore.
    single<AppConfigStore> { DocumentTypeDefinition.invoke(this, it) }
    factory { ConfigProviderProvider.instance.invoke(this, it) }
    // A new ChatMessageStateFactory is created on every get and then invoked.
    factory { ChatMessageStateFactory().invoke(this, it) }
    // The user's session: the user API and the user mapper it is built with.
    single { RetrofitApiServiceFactoryR0.instance.invoke(this, it) as UserApi }
    // The cities use case, as ServicesModule.KeyStoreServiceFactory (ServicesModule.kt, out of the build) builds it.
    single(definition = ServicesModule.KeyStoreServiceFactory)
    factory { UserResponseMapperDefinition.invoke(this, it) }
    // Store ids, product origins and the address checks that the store, cart and login view models
    // are built with.
    factory { StoreIdAdapterDefinition.invoke(this, it) } bind app.store.repository.StoreIdProvider::class
    // The store and warehouse id adapters are factories bound to their provider interfaces, so
    // each get of StoreIdProvider or WarehouseIdProvider builds a new adapter.
    factory { WarehouseIdAdapterDefinition.invoke(this, it) } bind app.store.repository.WarehouseIdProvider::class
    // ZoneIdAdapter takes two by-type collaborators and can also be found as AvailabilityChecker.
    factory { app.prefs.ZoneIdAdapter(get(), get()) } bind app.store.repository.AvailabilityChecker::class
    single { ProductOriginDataDaoProvider.instance.invoke(this, it) }
    // One ProductOriginDefinition result answers both its declared type and ProductOriginService.
    single { ProductOriginDefinition.invoke(this, it) } bind app.contracts.ProductOriginService::class
    // The FeatureFlagChecker cast runs once, on the first get of this single.
    single { LocationFactory.invoke(this, it) as app.contracts.FeatureFlagChecker }
    factory { ProfileDefinitionX1.invoke(this, it) }
    factory { CatalogServiceDefinition.invoke(this, it) }
    factory { SearchDefinitionZ0.invoke(this, it) }
    factory { ProductListDefinition.invoke(this, it) }
    factory { ProductDomainMapperDefinition.invoke(this, it) }
    // View models whose definitions no module block of the build names.
    viewModel { FilterDefinition.invoke(this, it) as app.account3.FilterViewModel }
    viewModel { ObmeRoViewModelDefinition(this, it) }
    viewModel { CustomerDependencyFactory.invoke(this, it) }
    viewModel { SearchHistoryDefinition.invoke(this, it) }
    viewModel { SubscriptionViewModelDefinition(this, it) }
    viewModel { StoreViewModelFactory.invoke(this, it) }
    viewModel { ReorderViewModelDefinition.invoke(this, it) }
    viewModel { ConfigViewModelFactory.invoke(this, it) }
    // The launch-path parts' view models, use cases and repositories (their definitions as the parts mended them).
    viewModel { PlacesViewModelDefinition.invoke(this, it) }
    factory { FunctionWrapperLambda.invoke(this, it) }
    factory { addresses.CoincidenceListAdapter() }
    viewModel { CouponServiceDefinition.INSTANCE.invoke(this, it) }
    viewModel { LoginViewModelFactory.invoke(this, it) }
    viewModel { ViewModelDefinition.invoke(this, it) }
    viewModel { RatingDefinition.invoke(this, it) }
    // OrderListDefinition's result is cast to SuggestedProductsHolder, the type it is found under.
    viewModel { OrderListDefinition.invoke(this, it) as app.presentation2.SuggestedProductsHolder }
    viewModel { WhoReceiveViewModelDefinition.invoke(this, it) }
    viewModel { OrderScoreViewModelFactory.invoke(this, it) }
    viewModel { SavingsInformationViewModelFactory.instance.invoke(this, it) }
    factory { NoArgProviderDefinition.invoke(this, it) }
    factory { CartPresenterProvider.invoke(this, it) }
    // A new CartControllerFactory becomes the receiver of with, so create runs on that instance
    // once per get.
    factory { with(CartControllerFactory()) { create() } }
    factory { ShipmentRouteDefinition.invoke(this, it) as checkout.tax.ShoppingBagTaxDependencies }
    factory { OrderEntryDefinition.invoke(this, it) }
    factory { CartFactoryDefinition.invoke(this, it) }
    factory { OrderHistoryDefinition.invoke(this, it) }
    factory { SaveMoneyUseCaseDefinition.invoke(this, it) }
    single<app.prizes.config.PrizeSettings> { RemoteConfigFactory.invoke(this, it) }
    single { CartRepositoryFactory.instance.invoke(this, it) }
    factory { CartSummaryDefinition.invoke(this, it) }
    // ReceiverInfoStoreDefinition is passed as the definition itself, not invoked in a lambda, so
    // its own return type must already fit WhoReceivesStore.
    single<app.contracts.WhoReceivesStore>(definition = ReceiverInfoStoreDefinition)
    // CartViewModelDefinition's result must be a SaveAddressViewModel, and AddressDefinition2's an
    // AcquisitionViewModel. Each cast runs per created view model.
    viewModel { CartViewModelDefinition.invoke(this, it) as app.addresses.SaveAddressViewModel }
    viewModel { AddressDefinition2.invoke(this, it) as app.presentation2.AcquisitionViewModel }
    viewModel { SavedStateViewModelDefinition(this, it) }
    viewModel { CheckoutViewModelFactory.invoke(this, it) }
    viewModel { OrderFlowFactoryDefinition.INSTANCE.invoke(this, it) }
    // OrderStatusUseCase gets three collaborators, resolved by its constructor's parameter types.
    factory { usecase.OrderStatusUseCase(get(), get(), get()) }
    // ServicesModule's nested factories are passed as definitions too, so each is keyed by its
    // declared result type.
    factory(definition = ServicesModule.ProfileServiceFactory)
    factory { app.usecases.HelpCenterDependencies(get(), get(), get()) }
    factory(definition = ServicesModule.InventoryServiceFactory)
    viewModel { OrderStatusViewModelDefinition.invoke(this, it) }
    viewModel { ChangeOrderViewModelDefinition(this, it) }
    viewModel { HelpCenterMenuStateDefinition(this, it) }
    viewModel { NotificationDefinition2(this, it) as tooltipconfig.NotificationViewModel }
    viewModel { tooltipconfig.AuthViewModel(get(), get()) }
    factory(definition = ServicesModule.MetricsServiceFactory)
    viewModel(definition = NotificationDefinition)
    // Each score view model gets new MutableLiveData holders: one for PositiveScoreViewModel and
    // two for OrderScoreViewModel.
    viewModel { app.orderscore.PositiveScoreViewModel(get(), get(), androidx.lifecycle.MutableLiveData()) }
    viewModel { app.orderscore.OrderScoreViewModel(get(), get(), androidx.lifecycle.MutableLiveData(), androidx.lifecycle.MutableLiveData()) }
    factory(definition = ServicesModule.CatalogServiceFactory)
    factory { ShippingDefinitionY1.invoke(this, it) }
    viewModel { HandleFactory.invoke(this, it) }
    viewModel { TrackingViewModelDefinition.invoke(this, it) }
    viewModel { ProfileViewModelFactory.invoke(this, it) }
    viewModel { NextAvailableDeliverySlotViewModelDefinition(this, it) }
    viewModel { CatalogDefinition.invoke(this, it) }
    viewModel { SettingsViewModelDefinition2.invoke(this, it) }

    // J1, J5 (the start, the marketplace)
    // The marketplace's store step (PaymentScreenFactory): the stored city's stores (StoresUseCase),
    // each with its cart count.
    viewModel { StoreAvailabilityRepository(get(), get(), CartService()) }
    factory { PromotionsDefinition.invoke(this, it) }
    // The cart count comes from cart2.CartQuantityRepository, exposed as
    // cartdata.CartQuantityRepository.
    factory<CartQuantityRepository> { cart2.CartQuantityRepository(get()) }

    // J1-J3 (deep links, city selection, onboarding)
    factory { CatalogDefinitionW1(this, it) }
    factory { coupon.mapping.CatalogCache() }
    // AddressViewModel gets a new CartService, SessionService and MutableLiveData per instance.
    // Only its first argument comes from the container.
    viewModel { store.availability.state.AddressViewModel(get(), app.mapper.CartService(), app.mapper.SessionService(), androidx.lifecycle.MutableLiveData()) }

    // J4, J18, J19 (register, addresses, my account)
    viewModel { AccountViewModelDefinition.INSTANCE.invoke(this, it) }
    // UserDataEditor takes three by-type collaborators and a new coupon.mapping.ProviderImpl.
    factory { app.account2.UserDataEditor(get(), get(), get(), coupon.mapping.ProviderImpl()) }
    viewModel { CartStateFactoryDefinition.INSTANCE.invoke(this, it) }
    factory(definition = SupportFactory)
    single<places.PlaceAddressRepository> { LoyaltyServiceFactory.invoke(this, it) }
    single { ProductSearchDefinition.invoke(this, it) }
    single<app.checkout.data.UserDataStore> { CheckoutAddressRepositoryDefinition.invoke(this, it) }
    factory { PriceDefinitionY2.invoke(this, it) }
    single<app.checkout.data.CheckoutDataStore> { StoreServiceFactory.invoke(this, it) }
    factory { WishlistDefinitionZ2.invoke(this, it) }
    factory(definition = AddressMapperFactory.instance)
    viewModel { SubscriptionViewModelFactory.invoke(this, it) }
    single { PlacesServiceDefinition(this, it) }
    factory { app.credits.HomeFactory() }
    factory { with(EmptyRequestFactory()) { create() } }
    single<app.contracts.PlacesService> { CartServiceFactory.invoke(this, it) }
    factory(definition = ServicesModule.SettingsServiceFactory)
    factory { StoreRepositoryLambda(this, it) }
    factory { app.mapper.SessionService() }

    // J6-J8 (store home, search)
    scope<app.presentation2.ActionsViewModel> { ScopeDefinitionBlock(this) }
    // The scope entry above gives ActionsViewModel its own scope, whose entries
    // ScopeDefinitionBlock adds. This cast ties FeaturedViewModelDefinition's result to that type.
    viewModel { FeaturedViewModelDefinition(this, it) as app.presentation2.ActionsViewModel }
    single(definition = CreatePmFLambda)
    viewModel { CheckoutViewModelDefinition.INSTANCE(this, it) }
    single { app.catalog.CatalogRepository() }
    // The first SearchRepository resolved is kept as the single BrandsService, so later gets
    // return that one object.
    single<app.contracts.BrandsService> { get<search.SearchRepository>() }
    single { ProductListServiceFactory.instance(this, it) }
    viewModel { ProductListViewModelFactory(this, it) }
    factory { ReceiptServiceDefinition(this, it) as app.usecases.NextDeliverySlotDependencies }

    // J9, J10 (product detail, banners)
    factory(definition = ServicesModule.ConfigStoreFactory)
    factory { app.presentation.mappers.ProductPresentationMapper() }
    viewModel { SponsoredProductsViewModelDefinition(this, it) }
    factory<app.contracts.SponsoredProductsService> { SponsoredProductDefinition(this, it) }
    factory { SponsoredProductMapperFactory(this, it) }
    single { RetrofitApiServiceFactoryS.instance(this, it) as app.network.api2.AdvertisedProductApi }

    // J11, J21 (stories, product sets)
    // The products of a story's product set (EvnoDorActivity): the products of a tag.
    factory { credits.StoryWithProductsMapper() }
    factory<app.contracts.ProductListService> { GeneratorDefinitionM(this, it) as app.contracts.ProductListService }
    factory(definition = ServicesModule.ReaderServiceFactory)

    // J12, J13 (cart, checkout)
    single<cart.ProductSearchRepository> {
        // Exposed as cart.ProductSearchRepository, though it is a BagTaxProductRepository. It
        // takes two by-type collaborators, the single-response mapper, and a ShoppingBagTaxMapper
        // over a new data mapper.
        app.cart.bag.BagTaxProductRepository(get(), app.credits.RelationshipMapper.singleResponseMapper, get(),
            ShoppingBagTaxMapper(app.data.taxes.ShoppingBagTaxDataMapper()))
    }
    // CapacityRepository and the StoreIdProvider repository are factories under interfaces of
    // other packages, so each get builds a new one.
    factory<app.contracts.ReferralDataModel> { app.data.repository.CapacityRepository(get(), get()) }
    factory<stores2.CartModalityRepository> { app.data.repository.StoreIdProvider(get()) }
    factory { InvoiceBuilderDefinition(this, it) as app.usecases.CartShippingUseCase }
    factory<app.store.repository.LabelProvider> { app.prefs.AddressPrefsAdapter(get()) }
    factory<cartdata.CartPriceRepository> {
        // The store modality is passed as a lambda, so every call resolves StoreConfigPrefs and
        // reads storeIdModality anew rather than once at construction.
        cart2.CartPriceUpdater(get(), { get<app.prefs2.StoreConfigPrefs>().storeIdModality }, ProductMapperRef(get()))
    }
    factory<cartdata.SuggestedProductsRepository> {
        cart2.SuggestedProductsRepository(get(), get(), app.credits.RelationshipMapper.arrayResponseMapper, SuggestedProductsInCartMapperRef(get()))
    }
    // Each entry that needs it wraps its own new CartProductMapper in
    // CartEntityProductMapperFunction, so none is shared between entries.
    factory { app.usecases.SuggestedProductsInCartDependencies(get(), get(), get(), get(), get(), CartEntityProductMapperFunction(app.checkout.mapping.CartProductMapper())) }
    factory<cartdata.CartValidationRepository> { cart2.ValidateCartRepository(get(), CartValidationRequestMapperReference(validation.LocalStore())) }
    // The BillingDataStore and DeliveryTimeStore casts name concrete repositories, so their
    // definitions must return those classes or subclasses of them.
    factory<app.checkout.data.BillingDataStore> { DocumentTypeFactory(this, it) as app.repository.DocumentBillingRepository }
    factory<app.checkout.data.DeliveryTimeStore> { GeneratorDefinitionL0(this, it) as app.repository.TimeslotRepositoryImpl }
    factory<app.checkout.data.OrderPreferencesRepository> { PromotionServiceFactory(this, it) }
    factory(definition = SessionStateProvider)
    factory<app.checkout.data.PsePayerStore> { app.repository.PsePayerRepository(get()) }
    factory<app.contracts.PaymentStore> { CouponFactory(this, it) as app.repository.PaymentMethodPreferences }
    factory<app.coupons.FlagStore> { GeneratorDefinitionO0(this, it) as domain.coupons.CouponPreferences }
    factory(definition = CouponsMapperDefinition)
    factory<app.coupons.CouponsApi>(definition = ReturnServiceFactory)
    factory {
        // AnalyticsTracker takes nine by-type collaborators in constructor order, then a cart
        // product mapper and a ClearUserInfoFunction3 over one more.
        app.checkout2.AnalyticsTracker(get(), get(), get(), get(), get(), get(), get(), get(), get(),
            CartEntityProductMapperFunction(app.checkout.mapping.CartProductMapper()), ClearUserInfoFunction3(get()))
    }
    factory(definition = ServicesModule.AccountServiceFactory)
    factory { app.usecases.CartProductsUseCase(get(), get(), get(), CartEntityProductMapperFunction(app.checkout.mapping.CartProductMapper())) }
    factory { app.usecases.PaymentMethodUseCase(get(), get(), get()) }
    viewModel { ProductViewModelDefinition(this, it) }
    factory { app.deliverytime.ConfirmOrderUseCase(get(), get(), get()) }
    viewModel { ShoppingCartViewModelDefinition(this, it) }
    // Who receives the order (ConfirmOrderActivity): ObmeRoOptionService and OptionsWhoReceiveViewModel are bound in ordersModule.
    viewModel { SharedStateFactoryDefinition.INSTANCE(this, it) }
    factory { LoginDefinition(this, it) }
    viewModel { SubscriptionDefinition(this, it) }
    // The single stores the FirebaseInstanceId that getInstance returns on the first get.
    single { com.google.firebase.iid.FirebaseInstanceId.getInstance() }
    factory { app.remoteconfig.FirebaseRemoteConfigUseCase(get()) }
    viewModel { CartViewModelDefinition2(this, it) }
    factory<app.contracts.PaymentMethodsService> { CatalogServiceFactory(this, it) }
    single { InstallmentsTypeDaoProvider.instance(this, it) }
    factory<app.contracts.InstallmentsService>(definition = InstallmentsServiceFactory)
    single { ProductServiceApiFactoryV1.instance(this, it) as app.network.api2.CityFlagApi }
    single { FeatureFlagPreferencesDefinition(this, it) }
    // RemoteFeatureFlagRepository is found as navigation.RouterProvider and FeatureFlagStoreImpl
    // as VisibilityToggle, and both are new per get.
    factory<navigation.RouterProvider> { featureflag2.RemoteFeatureFlagRepository(get(), get(), get()) }
    factory { InventoryCheckDefinition(this, it) as featureflag.FeatureFlagDependencies }
    // Alias: each get of app.checkout.data.CheckoutRepository resolves
    // app.repository.CheckoutRepository anew.
    factory<app.checkout.data.CheckoutRepository> { get<app.repository.CheckoutRepository>() }
    // stores-repository-api-3.2 resolves LegacyStoresRepositoryDefinition and
    // stores-repository-api-3.1 resolves ApiStoresRepositoryDefinition. Only these names tell the
    // two apart.
    factory<stores2.StoresRepository>(named("stores-repository-api-3.2"), definition = LegacyStoresRepositoryDefinition)
    factory<stores2.StoresRepository>(named("stores-repository-api-3.1"), definition = ApiStoresRepositoryDefinition)
    factory {
        // Argument order matters: the 3.2 repository first, a by-type collaborator, the 3.1
        // repository third, another by-type collaborator, a lambda that reads the city id from
        // UserPrefs on each call, and a last by-type collaborator.
        app.usecases.StoresUseCase(get(named("stores-repository-api-3.2")), get(), get(named("stores-repository-api-3.1")), get(),
            { get<app.prefs2.UserPrefs>().getCityId() }, get())
    }
    factory<navigation.VisibilityToggle> { featureflag2.FeatureFlagStoreImpl(get()) }
    // The two DeliveryDaysRepository factories, deliveryTimesRepository and
    // deliveryTimesLegacyRepository, take the same arguments and differ only in implementation
    // class. Each maps a day with a new DeliveryDayMapper per call.
    factory<app.checkout.data.DeliveryDaysRepository>(named("deliveryTimesRepository")) {
        app.repository.DeliveryTimesRepositoryImpl2(get(), get(), app.credits.RelationshipMapper.arrayResponseMapper,
            { app.credits.DeliveryDayMapper().toDay(it) }, CartEntityProductMapperFunction(app.checkout.mapping.CartProductMapper()))
    }
    factory<app.checkout.data.DeliveryDaysRepository>(named("deliveryTimesLegacyRepository")) {
        app.repository.DeliveryTimesRepositoryImpl(get(), get(), app.credits.RelationshipMapper.arrayResponseMapper,
            { app.credits.DeliveryDayMapper().toDay(it) }, CartEntityProductMapperFunction(app.checkout.mapping.CartProductMapper()))
    }
    factory {
        // DeliveryTimesManager gets the named new repository first and the legacy one second. It
        // then takes nine by-type collaborators, a ClearUserInfoFunction3 over one more,
        // Crashlytics' instance and a LazyServiceInvoker over this scope.
        app.deliverytime.DeliveryTimesManager(get(named("deliveryTimesRepository")), get(named("deliveryTimesLegacyRepository")),
            get(), get(), get(), get(), get(), get(), ClearUserInfoFunction3(get()), get(), get(), get(),
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance(), LazyServiceInvoker(this))
    }
    factory<campaign.prize.ShoppingListStore> { GeneratorDefinitionN(this, it) as app.campaigns.prize.RemoteJalvoDexRepository }
    factory<campaign.prize.JalvoDexLocalRepository> { CampaignsPrizesDefinition(this, it) as campaign.prize.JalvoDexLocalRepository }
    factory { app.prizes.mapping.CampaignEntityMapper() }
    // ProductCampaignLocalDataSourceDefinition takes only the parameters, not the scope.
    single { ProductCampaignLocalDataSourceDefinition(it) as campaign.prize.PrizeRepository }
    // With the provider as the dispatch receiver and this scope as the extension receiver,
    // provide() builds the DAO from this scope.
    single { with(ProductsCampaignsDaoProvider()) { provide() } as com.velrevo.data.db.dao.jalvoDex.ProductsCampaignsDao }
    single { CampaignsDaoDefinition(this, it) as com.velrevo.data.db.dao.jalvoDex.CampaignsDao }
    // CampaignPrizeRepositoryImpl gets its DAO straight from the AppDatabase single's campaignsDao
    // accessor.
    single<campaign.prize.CampaignRepository> { app.campaigns.prize.CampaignPrizeRepositoryImpl(get<com.velrevo.data.db.AppDatabase>().campaignsDao()) }

    // J15-J17 (order status, edit order, scoring)
    single<app.contracts.HelpCenterService> {
        // The HelpCenterApi is built inline from RetrofitApiServiceFactoryR rather than resolved
        // from the container, so it is created once, with this single. The repository also takes
        // three by-type collaborators and the include response mapper.
        app.data.helpcenter.LastUserOrderRepositoryImpl(get(), RetrofitApiServiceFactoryR.instance(this, it) as app.network.api2.HelpCenterApi,
            get(), get(), app.credits.RelationshipMapper.includeResponseMapper, LastUserZenleRoFunction())
    }
    factory<obmero.service.ObmeRoInfoService> {
        app.obmero.InformationObmeRoRepository(get(), app.credits.RelationshipMapper.singleResponseMapper, ObmeRoInfoMappingFunction())
    }
    // Aliases: PositiveOrderScoreService and LocalDataService return whatever RateRepository and
    // RatingValidationConditionsRepository resolve to on each get.
    factory<app.contracts.PositiveOrderScoreService> { get<app.data.repository.RateRepository>() }
    factory<app.contracts.LocalDataService> { get<app.data.repository.RatingValidationConditionsRepository>() }
    factory { DeliveryFactory.invoke(this, it) as app.remote.PositionCounter }
    viewModel { app.presentation2.CartActionsViewModel(get(), MapCartFromOrderToProduct(), get(), get(), get()) }
    viewModel(definition = PaymentCardDefinition)
    single { ProductServiceApiFactoryU1.instance(this, it) as app.network.api2.RatingOptionsApi }
    // JalvoDexViewModel gets four new MutableLiveData holders and one collaborator from the
    // container.
    viewModel { app.prizes.JalvoDexViewModel(get(), androidx.lifecycle.MutableLiveData(), androidx.lifecycle.MutableLiveData(), androidx.lifecycle.MutableLiveData(), androidx.lifecycle.MutableLiveData()) }
    // EditOrderViewModel takes nothing from the container: only a new MutableLiveData and a new
    // EditOrderProductMapper.
    viewModel { editorder.EditOrderViewModel(androidx.lifecycle.MutableLiveData(), app.mapper.EditOrderProductMapper()) }
    viewModel { editorder.OrderDetailsViewModel(get(), androidx.lifecycle.MutableLiveData(), mappers.ProductOrderDetailMapper(), get()) }
    viewModel { editorder.SavingsViewModel(get(), get()) }
    factory<app.contracts.EditOrderService> {
        app.data.repository.EditOrderRepositoryImpl(get(), get(), app.credits.RelationshipMapper.singleResponseMapper, app.mapper.EditOrderProductMapper(), MapToCartTotalsEditOrder())
    }
    factory { EditOrderUseCaseFactory.invoke(this, it) }
    viewModel { EditOrderViewModel2Definition.invoke(this, it) }
    viewModel { app.orderscore.OrderScoreViewModel2(get(), get(), androidx.lifecycle.MutableLiveData(), androidx.lifecycle.MutableLiveData(), BadRatingMapper(OrderScoreMapperHolder()), get()) }
    factory<app.contracts.CartFromOrderService> {
        app.data.repository.CartFromOrderRepository(get(), get(), app.credits.RelationshipMapper.arrayResponseMapper, MapProductsCartFunction())
    }
    factory { ReferralDefinition.invoke(this, it) }
    // Alias kept as a single: the first app.orderstatus.OrderStatusRepository resolved is held as
    // app.remote.OrderStatusRepository.
    single<app.remote.OrderStatusRepository> { get<app.orderstatus.OrderStatusRepository>() }
    single { RetrofitApiServiceFactoryT.instance.invoke(this, it) as app.network.api2.OrderDetailApi }
    factory { OrderDetailsMapperFactory.instance.invoke(this, it) }
    factory { OrderDetailsDefinition.invoke(this, it) as app.orders.OrderDetailsRepository }

    // the no-coverage comment's user data (NotCoverageLeaveCommentActivity)
    factory(definition = ServicesModule.TokenServiceFactory)
    viewModel { HomeViewModelDefinition2.invoke(this, it) }

    // Phone and PIN validation (ValidatePhoneActivity): the phone state its screens share, the PIN
    // sent by SMS, call or WhatsApp and the code check.
    viewModel { app.presentation2.ChatConfig(it.getOrNull() ?: androidx.lifecycle.SavedStateHandle()) }
    viewModel { AddressStoreDefinition.INSTANCE.invoke(this, it) }
    viewModel { CountriesViewModelDefinition(this, it) }
    viewModel { ConfigViewModelDefinition(this, it) }
    viewModel { DocumentStoreDefinition.INSTANCE.invoke(this, it) }
    viewModel {
        // PinInteractor receives RxJava's io scheduler, the Android main-thread scheduler, and a
        // ResendPinUseCase over one by-type collaborator.
        verifypin.PinInteractor(app.validation.ResendPinUseCase(get()), MutableLiveData(),
            io.reactivex.schedulers.Schedulers.io(), io.reactivex.android.schedulers.AndroidSchedulers.mainThread(), get())
    }
    // WhatsAppPinApi is created from the Retrofit named retrofitProductServiceApi, not the
    // retrofitApi one that the orders APIs use.
    single { get<retrofit2.Retrofit>(named("retrofitProductServiceApi")).create(app.network.api2.WhatsAppPinApi::class.java) }
    factory { validationpin.ValidationPinMapper() }
    factory { app.data.login.WhatsAppLoginMapper() }
    factory {
        // On every get, the cast checks that GeneratorDefinitionM1 returns a
        // WhatsAppValidationPinRepository before the use case wraps it.
        app.validation.WhatsAppLoginValidationPinUseCase(GeneratorDefinitionM1(this, it) as auth.pinvalidation.WhatsAppValidationPinRepository)
    }
    viewModel { WhatsAppValidationPinViewModelDefinition(this, it) }
    // The verify repository is registered as contracts.TrackingService and maps replies with a new
    // WhatsAppLoginMapper inside WhatsAppVerifyPinMapper.
    factory<contracts.TrackingService> { auth.pinvalidation.WhatsAppVerifyPinRepository(get(), get(), WhatsAppVerifyPinMapper(app.data.login.WhatsAppLoginMapper())) }
    factory(definition = DeliveryTrackerDefinition)
    viewModel(definition = SearchViewModelFactory)

    single { RetrofitApiServiceFactoryX0.instance.invoke(this, it) as app.department.api.WarehouseAcquisitionApi }
    single { RetrofitApiServiceFactoryW0.instance.invoke(this, it) as app.department.api.WarehouseExpressAcquisitionApi }
    // There are two DepartmentService factories, departmentRepository and
    // departmentLegacyRepository, and their definitions take only the parameters, not the scope.
    factory<app.contracts.DepartmentService>(org.koin.core.qualifier.named("departmentRepository")) { DepartmentRepositoryDefinition(it) }
    factory<app.contracts.DepartmentService>(org.koin.core.qualifier.named("departmentLegacyRepository")) { DepartmentRepositoryV40Definition(it) }
    factory { FavoriteProductMapperDefinition.invoke(this, it) }
    factory { StoreFactory.invoke(this, it) as app.contracts.FavoriteProductsService }

    factory { ReviewDefinitionZ1(this, it) }
    // The detail's add button asks it where the user's address stands (AddressNavigationHandler).
    viewModel { CartViewModelFactory(this, it) }
    factory(definition = ServicesModule.LoggerFactory)
    // The substitutes of a sold-out product (GarreTro).
    single { RetrofitApiServiceFactoryW.instance(this, it) as app.network.api2.GarreTroApi }
    // GarreTroRepositoryImpl takes two by-type collaborators and the array response mapper, and is
    // new per get.
    factory<app.products.recommendations.ReplacementAndRecommendationRepository> {
        data.garretro.GarreTroRepositoryImpl(get(), get(), app.credits.RelationshipMapper.arrayResponseMapper)
    }
    factory<app.store.repository.QuantityProvider> { ConfigPrefsAdapterDefinition(this, it) }
    factory { QuintupleDependencyFactory(this, it) }
    viewModel { ProductViewModelFactory(this, it) }
    factory { ServiceFactoryLambda(this, it) }

    viewModel { app.prizes.viewmodel.CheckoutPrizesViewModel() }
    factory<cartdata.CartProductRepository> { cartdata.CartProductRepositoryImpl(get(), ProductDomainMapper2(get())) }
    factory { AlreadyBoughtDependenciesFactory(this, it) }
    viewModel { OrderSummaryDefinition(this, it) }
    viewModel { OrderViewModelDefinition(this, it) }

    // J14 payment methods (the checkout's screen) and the change of an order's payment method
    viewModel { CheckoutViewModelDefinition3(this, it) }
    // Three payment definitions are cast to PaymentMethodsViewModel, PaymentRetryViewModel and
    // EditPaymentMethodViewModel, and each cast runs per created view model.
    viewModel { SettingsViewModelDefinition(this, it) as payment.methods.PaymentMethodsViewModel }
    viewModel { ProfileViewModelDefinition(this, it) as payment.methods.PaymentRetryViewModel }
    viewModel { ArticleStateDefinition(this, it) as app.cancel.order.EditPaymentMethodViewModel }
    factory { TripleDependencyFactory2(this, it) }
    factory<app.payment3.ChangePaymentMethodRepository> { ChangePaymentMethodDefinition(this, it) }
    // The cast requires GeneratorDefinitionL to return a PaymentMethodsRepositoryImpl, exposed as
    // app.payment3.PaymentMethodRepository. This type is distinct from the helpcenter
    // PaymentMethodRepository below.
    factory<app.payment3.PaymentMethodRepository> { GeneratorDefinitionL(this, it) as app.payment.data.PaymentMethodsRepositoryImpl }
    factory<app.helpcenter.PaymentMethodRepository> { EditPaymentMethodRepositoryDefinition(it) }
    factory { EditPaymentMethodDependenciesFactory(this, it) }
    // J14 the card form (CreditCardActivity)
    viewModel { PaymentMethodDefinition(this, it) }
    viewModel { IdentificationViewModelDefinition(this, it) }
    viewModel(definition = ReviewViewModelDefinition)
    viewModel { InstallmentsCreditCardViewModelDefinition(this, it) }
    factory(definition = ServicesModule.ReportServiceFactory)
    factory { with(ProductListFactory()) { create() } }
    factory { QuintDependencyFactory(this, it) }
    factory<app.contracts.StoreAddressService> { InvoiceFactory(this, it) as app.data.repository.DniTypeRepositoryImpl }
    // Alias: CreditCardAddService resolves CreditCardRepository on each get.
    factory<app.contracts.CreditCardAddService> { get<app.data.repository.CreditCardRepository>() }
    // J14 PSE payer and bank (PaymentMethodPseActivity)
    factory<pse.PseBanksRepository> {
        // PSE banks are mapped with the array response mapper and a MapBanksPseFunction over a new
        // ClientApi.
        app.pse.BanksPseRepository(get(), app.credits.RelationshipMapper.arrayResponseMapper, get(), MapBanksPseFunction(app.credits.ClientApi()))
    }
    factory { SearchSourceDefinition(this, it) }
    viewModel { SearchViewModelDefinition(this, it) }
    viewModel { PseDocumentTypeViewModelDefinition.INSTANCE.invoke(this, it) }
    // J13 billing (BillingActivity)
    viewModel(definition = BillingViewModelDefinition)
    // J13 credits and coupons (CreditsAndCouponsActivity)
    viewModel { app.account3.CouponViewModel(get(), androidx.lifecycle.MutableLiveData()) }
    // J13 confirm order's totals (CartTotalsObserver)
    factory<app.cartData.CartTotalsDataSource> {
        // The cart totals repository takes two by-type collaborators, the single-response mapper,
        // and a CartTotalsMapper over a new domain mapper.
        app.cartTotals.CartTotalsRepository(get(), get(), app.credits.RelationshipMapper.singleResponseMapper, CartTotalsMapper(app.carttotals.CartTotalsDomainMapper()))
    }
    factory { HomeScreenDefinition(this, it) }
    viewModel { CartTotalsViewModelDefinition(this, it) }
    // J14 PSE retry (DetailTransactionPseActivity -> PaymentMethodPseActivity)
    factory<pse.PseRetryRepository> {
        // RetryTransactionPseMapper turns the single-response reply into the payment URL, and the
        // repository is new per get.
        app.pse.RetryTransactionPseRepository(get(), get(), app.credits.RelationshipMapper.singleResponseMapper, RetryTransactionPseMapper())
    }
    factory { ApiClientDefinition(this, it) as pse2.RetryTransactionParams }
    factory { ProfileViewDefinition(this, it) as app.deliverytime.PsePaymentUseCase }
    // This AnalyticsTracker is app.presentation.pse's class, not app.checkout2's. It gets a new
    // MutableLiveData and one by-type collaborator.
    viewModel { app.presentation.pse.AnalyticsTracker(androidx.lifecycle.MutableLiveData(), get()) }
    // J14 add card (AddCreditCardActivity)
    viewModel { AddCardViewModelDefinition(this, it) }


}
