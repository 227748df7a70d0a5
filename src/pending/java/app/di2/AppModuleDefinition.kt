/*
 * Binds a set of mapper, repository, remote-source, gateway and presenter types in a Koin Module,
 * each to one definition value, as a factory. AppModule3's module block passes its Module receiver
 * to AppModuleDefinition.invoke, which performs every registration in a single pass. Because each
 * binding is a factory, every get or inject of one of these types runs its definition again and
 * returns a fresh object, so nothing here is shared as a singleton. Definitions resolve their own
 * dependencies only when they are called, so registration order does not limit which of these
 * types may depend on which.
 */
package app.di2

import app.checkout.mapping.CartProductMapper
import app.checkout.mapping.CartRemoteSource
import app.checkout.mapping.OrderRemoteSource
import app.checkout.mapping.OrderScoreMapper
import app.checkout.mapping.OrderScoreRepository
import app.network.api2.CartApi
import app.credits.CartRemoteDataSource
import app.credits.CartSummaryState
import app.credits.ChatMessageState
import app.credits.CheckoutMapper
import app.credits.ClientApi
import app.credits.ConfigProvider
import app.credits.CountryApi
import app.credits.CreditCardMapper
import app.credits.CreditsDataMapper
import app.credits.CreditsDataRepository
import app.credits.CreditsRepository
import app.credits.DefaultHelper
import app.credits.DeliveryDayMapper
import app.credits.DetailTransactionPseMapper
import app.credits.FavoriteProductMapper
import app.credits.HomeFactory
import app.credits.LoginMapper
import app.credits.MyOrdersMapper
import app.credits.OptionObmeRoMapper
import app.credits.PaymentMethodsMapper
import app.credits.PlaceAddressDomainMapper
import app.credits.PreferencesMapper
import app.credits.ProductSearchMapper
import app.credits.ProductSearchRepository
import app.credits.QuestionsDomainMapper
import app.credits.SecondarySession
import app.credits.SumPriceMapper
import app.credits.ObmeRoInfoMapper
import org.koin.core.module.Module
import app.prizes.mapping.CampaignEntityMapper
import address.AddressRepository
import background.BgRepository
import banner.BannerGateway
import bannermapping.BannerDetailMapper
import bannermapping.BannerMapper
import bannermapping.PaymentMethodGateway
import catalog.BrandRoomMapper
import catalog.CatalogRepository
import cataloggateway.CatalogGateway
import checkout.CheckoutRepository
import com.velrevo.data.models.orderdetails.OrderDetailsMapper
import com.velrevo.domain.models.products.ProductDomainMapper
import com.velrevo.domain.models.products.SponsoredProductMapper
import com.velrevo.domain.models.user.UserResponseMapper
import coupon.mapping.CartMapper
import coupon.mapping.CatalogCache
import coupon.mapping.ProviderImpl
import coupons.CouponsMapper
import deeplink.DeepLinkMapper
import deeplink.DeepLinkRouter
import department.DepartmentMapper
import driver.ContactFactory
import driver.DriverModelMapper
import driver.EstimateTimeRepository
import geocoding.GeoCodingMapper
import helpcenter.ArticleMapper
import helpcenter.ArticleRepository
import helpcenter.CancelReasonMapper
import helpcenter.FactoryImpl
import helpcenter.FaqHelpCenterMapper
import mapper.EditOrderMapper
import mapper.EditOrderProductMapper
import order.OrderRepository
import orders.OrdersStoreMapper
import orders.ProviderImpl2
import pin.LoginValidationPinRepository
import pin.PinProvider
import pin.PinRemoteSource
import pin.ValidationPinMapper
import presentation.AddressMapper
import presentation.ApiClient
import app.mapper.ApiClient2
import presentation.AuthService
import presentation.CartModelPresenter
import presentation.CartService
import presentation.CheckoutSource
import presentation.DocumentTypeMapper
import presentation.ModelEntity
import presentation.ModelProvider
import presentation.ModelRepository
import presentation.ModelService
import presentation.OptionWhoReceivesMapperSource
import presentation.OrderScoreMapperHolder
import presentation.OrderStatusRepository
import presentation.OrdersState
import app.mapper.PaginationState
import app.contracts.ProductListService
import presentation.SearchSource
import app.mapper.SessionService
import app.di2.ProductDetailMapper
import remote.AddressRemoteSource
import storage.LocalStore
import totals.CartTotalsDomainMapper

/**
 * Implemented as a function from module to Unit so the module block can call it directly
 * with its receiver. All definitions go to the root scope, with no qualifier, as factories.
 */
object AppModuleDefinition : (Module) -> Unit {
    /**
     * Definitions are registered in source order, each under the key made from its type.
     */
    override fun invoke(registry: Module) {
        // Each line registers one factory definition in the root scope.
        registry.factory<CartModelPresenter>(definition = CartPresenterProvider.instance)
        // Each factory call adds to the Module in place, so invoke has to run inside the module
        // block before the module is handed to startKoin or loadModules; anything added after
        // loading is not visible to lookups.
        registry.factory<ModelEntity>(definition = ModelEntityFactory.instance)
        // The key comes from the type argument, not from the definition's name:
        // StoreRepositoryLambda is what builds a CartService, so changing either side changes what
        // get<CartService>() returns.
        registry.factory<CartService>(definition = StoreRepositoryLambda)
        registry.factory<CatalogCache>(definition = CatalogCacheFactory)
        registry.factory<SessionService>(definition = ProductFactory)
        registry.factory<PaginationState>(definition = PaginationStateProvider)
        // The unqualified ProviderImpl is coupon.mapping.ProviderImpl through its import;
        // pin.ProviderImpl, written with its package further down, is a different class and so a
        // different key.
        registry.factory<ProviderImpl>(definition = ProviderFactory)
        // ApiClient2 from app.mapper is a separate key from presentation.ApiClient, which is bound
        // later to ProductModelFactoryDefinition.
        registry.factory<ApiClient2>(definition = BannerRepositoryDefinition)
        // Bare objects and .instance values are both passed as the definition; whichever form is
        // used, it must have Koin's definition type, a Scope.(ParametersHolder) -> BannerGateway,
        // and Koin invokes it again on every lookup.
        registry.factory<BannerGateway>(definition = BannerGatewayFactory.instance)
        registry.factory<ContactFactory>(definition = ContactFactoryDefinition)
        // UserResponseMapper comes from the com.velrevo.domain.models.user package. Its key is
        // unique as long as no other block registers that same class.
        registry.factory<UserResponseMapper>(definition = UserResponseMapperDefinition)
        registry.factory<LoginMapper>(definition = EmptyResponseFactory)
        registry.factory<CountryApi>(definition = CountryApiProvider.instance)
        registry.factory<DefaultHelper>(definition = DefaultHelperDefinition)
        registry.factory<FactoryImpl>(definition = EmptyFactoryLambda)
        registry.factory<AddressRepository>(definition = ServiceLambda)
        registry.factory<ConfigProvider>(definition = ConfigProviderFactory.instance)
        registry.factory<DeliveryDayMapper>(definition = DeliveryDayMapperProvider.instance)
        registry.factory<CartProductMapper>(definition = CartMapperDefinition)
        registry.factory<CreditsDataMapper>(definition = CreditsDataMapperFactory)
        registry.factory<CouponsMapper>(definition = CouponsMapperDefinition)
        registry.factory<PreferencesMapper>(definition = SessionStateProvider)
        registry.factory<PaymentMethodsMapper>(definition = PaymentMethodsMapperDefinition)
        registry.factory<CreditCardMapper>(definition = CreditCardMapperFactory.instance)
        // Written with its package because the plain AddressMapper in this file means
        // presentation.AddressMapper through the import; the two are distinct keys, the other
        // bound to ProductListFactoryDefinition.
        registry.factory<address.AddressMapper>(definition = AddressMapperFactory.instance)
        registry.factory<CancelReasonMapper>(definition = CancelReasonMapperFactory)
        registry.factory<BannerMapper>(definition = BannerMapperFactory)
        registry.factory<CatalogRepository>(definition = CatalogFactory)
        registry.factory<SponsoredProductMapper>(definition = SponsoredProductMapperFactory)
        // OrderDetailsMapper from com.velrevo.data.models.orderdetails is built through
        // OrderDetailsMapperFactory.instance.
        registry.factory<OrderDetailsMapper>(definition = OrderDetailsMapperFactory.instance)
        registry.factory<ProductDetailMapper>(definition = ProductDetailMapperFactory.instance)
        registry.factory<ValidationPinMapper>(definition = ViewModelFactory)
        registry.factory<PinRemoteSource>(definition = PinRemoteSourceFactory)
        // PaymentFactoryDefinition builds LoginValidationPinRepository here, while the similarly
        // named PaymentFactory builds CampaignEntityMapper further down; swapping them changes
        // both bindings.
        registry.factory<LoginValidationPinRepository>(definition = PaymentFactoryDefinition)
        registry.factory<HomeFactory>(definition = HomeFactoryDefinition)
        registry.factory<PlaceAddressDomainMapper>(definition = EmptyRequestFactory)
        registry.factory<ProductSearchMapper>(definition = ProductSearchMapperProvider.instance)
        registry.factory<PinProvider>(definition = PinProviderDefinition)
        // Qualified so that this binding is keyed by the pin package's class and stays apart from
        // the imported coupon.mapping.ProviderImpl.
        registry.factory<pin.ProviderImpl>(definition = ServiceProviderLambda)
        registry.factory<CreditsRepository>(definition = CreditsRepositoryProvider.instance)
        registry.factory<LocalStore>(definition = LocalStoreProvider.instance)
        registry.factory<CheckoutRepository>(definition = CheckoutRepositoryDefinition)
        // DepartmentMapper here is department.DepartmentMapper through its import;
        // app.credits.DepartmentMapper is a separate key bound to CreditsDepartmentMapperFactory
        // below.
        registry.factory<DepartmentMapper>(definition = DepartmentMapperProvider.instance)
        // OptionObmeRoMapper is registered here. OptionWhoReceivesMapperSource from
        // presentation is a separate class with its own block.
        registry.factory<OptionObmeRoMapper>(definition = OptionObmeRoMapperFactory)
        // ObmeRoInfoMapper is built by ObmeRoInfoMapperDefinition.
        registry.factory<ObmeRoInfoMapper>(definition = ObmeRoInfoMapperDefinition)
        // Because this is a factory, each lookup of SecondarySession gets its own object; state
        // held in one instance is not seen by other callers unless the definition itself returns a
        // shared object.
        registry.factory<SecondarySession>(definition = SecondarySessionProvider.instance)
        registry.factory<FavoriteProductMapper>(definition = FavoriteProductMapperDefinition)
        registry.factory<CartRemoteSource>(definition = CartRemoteSourceFactory.instance)
        registry.factory<OrderRemoteSource>(definition = OrderRemoteSourceFactory.instance)
        registry.factory<app.credits.DepartmentMapper>(definition = CreditsDepartmentMapperFactory)
        registry.factory<ProductSearchRepository>(definition = ProductSearchFactory)
        registry.factory<ArticleRepository>(definition = ArticleRepositoryFactory)
        registry.factory<OrderScoreRepository>(definition = OrderScoreRepositoryFactory.instance)
        registry.factory<OrderScoreMapper>(definition = OrderScoreMapperFactory.instance)
        registry.factory<QuestionsDomainMapper>(definition = QuestionsDomainMapperFactory.instance)
        registry.factory<DriverModelMapper>(definition = ModelFactory)
        // This is mapper.EditOrderProductMapper; presentation.EditOrderProductMapper is registered
        // separately, with EditOrderProductMapperProvider.instance as its definition.
        registry.factory<EditOrderProductMapper>(definition = EditOrderProductMapperFactory)
        registry.factory<EditOrderMapper>(definition = PaymentInfoFactoryDefinition)
        registry.factory<BannerDetailMapper>(definition = SearchFactoryDefinition)
        registry.factory<PaymentMethodGateway>(definition = PaymentMethodGatewayProvider.instance)
        registry.factory<OrdersStoreMapper>(definition = OrdersStoreMapperDefinition)
        registry.factory<ProviderImpl2>(definition = ProviderImpl2Definition)
        registry.factory<MyOrdersMapper>(definition = MyOrdersMapperDefinition)
        registry.factory<BgRepository>(definition = BgRepositoryProvider.instance)
        registry.factory<DetailTransactionPseMapper>(definition = DetailTransactionPseMapperProvider.instance)
        // Only the exact type argument is registered, with no extra bound types, so a lookup by a
        // supertype or interface of ClientApi finds no binding here.
        registry.factory<ClientApi>(definition = DeliveryTimeRepositoryDefinition)
        registry.factory<CreditsDataRepository>(definition = CreditsDataRepositoryProvider.instance)
        registry.factory<AddressRemoteSource>(definition = AddressRemoteSourceFactory)
        registry.factory<CartTotalsDomainMapper>(definition = CartTotalsDomainMapperDefinition)
        registry.factory<DeepLinkRouter>(definition = DeepLinkRouterDefinition)
        registry.factory<DeepLinkMapper>(definition = DeepLinkMapperFactory.instance)
        registry.factory<CheckoutMapper>(definition = CheckoutMapperFactory.instance)
        registry.factory<CatalogGateway>(definition = CatalogGatewayFactory)
        registry.factory<CartSummaryState>(definition = CartSummaryStateFactory)
        registry.factory<CampaignEntityMapper>(definition = PaymentFactory)
        registry.factory<GeoCodingMapper>(definition = SupportFactory)
        registry.factory<ArticleMapper>(definition = ArticleMapperFactory.instance)
        registry.factory<FaqHelpCenterMapper>(definition = FaqHelpCenterMapperFactory.instance)
        registry.factory<CartApi>(definition = CartApiFactory.instance)
        // CartMapper is coupon.mapping.CartMapper built by CartMapperFactory, while
        // CartMapperDefinition, used above, builds app.checkout.mapping.CartProductMapper; the
        // similar names map to different keys.
        registry.factory<CartMapper>(definition = CartMapperFactory)
        // This ApiClient is presentation.ApiClient, a different key from the ApiClient2 binding
        // near the top.
        registry.factory<ApiClient>(definition = ProductModelFactoryDefinition)
        registry.factory<AddressMapper>(definition = ProductListFactoryDefinition)
        // ProductListFactory builds DocumentTypeMapper and ProductListFactoryDefinition builds
        // presentation.AddressMapper; neither supplies ProductListService, which comes from
        // ProductListServiceProvider.instance on the next line.
        registry.factory<DocumentTypeMapper>(definition = ProductListFactory)
        registry.factory<ProductListService>(definition = ProductListServiceProvider.instance)
        // ModelProvider, ModelRepository, ModelService and ModelEntity all come from presentation
        // and are four separate keys, each with its own definition.
        registry.factory<ModelProvider>(definition = ModelProviderDefinition)
        // OptionWhoReceivesMapperSource uses OptionObmeRoMapperSourceDefinition.
        registry.factory<OptionWhoReceivesMapperSource>(definition = OptionObmeRoMapperSourceDefinition)
        registry.factory<CheckoutSource>(definition = CheckoutSourceDefinition)
        registry.factory<OrderScoreMapperHolder>(definition = OrderScoreMapperHolderProvider.instance)
        registry.factory<ModelRepository>(definition = ModelRepositoryProvider.instance)
        // Qualified so the key is presentation.EditOrderProductMapper rather than the imported
        // mapper.EditOrderProductMapper bound earlier.
        registry.factory<presentation.EditOrderProductMapper>(definition = EditOrderProductMapperProvider.instance)
        registry.factory<AuthService>(definition = AuthServiceFactory)
        registry.factory<SearchSource>(definition = SearchSourceDefinition)
        registry.factory<OrdersState>(definition = OrdersStateProvider.instance)
        registry.factory<ProductDomainMapper>(definition = ProductDomainMapperDefinition)
        registry.factory<CartRemoteDataSource>(definition = CartRemoteDataSourceFactory.instance)
        registry.factory<SumPriceMapper>(definition = WrappedServiceFactory)
        registry.factory<ChatMessageState>(definition = ChatMessageStateFactory)
        registry.factory<OrderRepository>(definition = OrderFactory)
        registry.factory<BrandRoomMapper>(definition = HelpCenterFactory)
        registry.factory<ModelService>(definition = ModelServiceFactory.instance)
        registry.factory<OrderStatusRepository>(definition = PresenterFactory)
        // Last registration; the module holds only these factories, with no singles, scopes or
        // eager definitions, so none of these objects is built when Koin starts, only on their
        // first lookup.
        registry.factory<EstimateTimeRepository>(definition = EstimateTimeRepositoryFactory)
    }
}
