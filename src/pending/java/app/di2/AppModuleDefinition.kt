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
import app.di.DefinitionRegistry
import app.injection.media.FactoryRegistrar
import app.prizes.mapping.CampaignEntityMapper
import org.koin.core.registry.ScopeRegistry
import address.AddressRepository
import background.BgRepository
import banner.BannerGateway
import bannermapping.BannerDetailMapper
import bannermapping.BannerMapper
import bannermapping.PaymentMethodGateway
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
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
import app.credits.DepartmentMapper
import driver.ContactFactory
import driver.DriverModelMapper
import driver.EstimateTimeRepository
import org.koin.core.definition.indexKey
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
 * Implemented as a function from registry to Unit so ModuleBuilder.module can call it directly
 * with its receiver. All definitions go to the root scope, with no qualifier, as factories.
 */
object AppModuleDefinition : (DefinitionRegistry) -> Unit {
    /**
     * Blocks run in source order. Each one builds a BeanDefinition, registers it under the key
     * from ModuleBuilder.indexKey, and builds a Pair that nothing reads.
     */
    override fun invoke(registry: DefinitionRegistry) {
        // Each block registers one factory definition in the root scope.
        run {
            // The scope qualifier is read fresh in every block. It goes into both the definition
            // and the index key, so the two always agree on scope.
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            // The primary type is the only thing that tells these definitions apart. Type, null
            // qualifier and root scope together make the lookup key.
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CartModelPresenter::class,
                qualifier = null,
                definition = CartPresenterProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            // The key uses the primary type, a null qualifier and the root scope, matching the
            // fields of the definition. If a key were built with a different type or scope than
            // the definition holds, lookups by type would miss it.
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            // The Pair is only the block's result. run discards it, so the registration happens
            // through the register call alone.
            Pair(registry, factory)
        }
        // With no qualifier, only one definition per class can exist in the root scope. A second
        // ModelEntity definition would need a qualifier to get a separate key.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ModelEntity::class,
                qualifier = null,
                definition = ModelEntityFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // The key comes from CartService, not from StoreRepositoryLambda. Callers must ask for
        // CartService to reach this factory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CartService::class,
                qualifier = null,
                definition = StoreRepositoryLambda,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // Kind.Factory is passed here as in every block, so each request for CatalogCache runs
        // CatalogCacheFactory again.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CatalogCache::class,
                qualifier = null,
                definition = CatalogCacheFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // The registered type is SessionService, whatever ProductFactory returns. The key depends
        // only on primaryType.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = SessionService::class,
                qualifier = null,
                definition = ProductFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // secondaryTypes is empty, so PaginationState can be resolved only by its own class and
        // not by any supertype.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = PaginationState::class,
                qualifier = null,
                definition = PaginationStateProvider,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // This ProviderImpl is the one from coupon.mapping, imported by simple name.
        // pin.ProviderImpl is registered further down under its own class, so the two get
        // different keys.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ProviderImpl::class,
                qualifier = null,
                definition = ProviderFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ApiClient2 and ApiClient are registered in separate blocks. Each class has its own key
        // even though the names are close.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ApiClient2::class,
                qualifier = null,
                definition = BannerRepositoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // BannerGatewayFactory is used through its instance property. Other blocks pass objects
        // such as ContactFactoryDefinition directly; both forms go into the same definition field.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = BannerGateway::class,
                qualifier = null,
                definition = BannerGatewayFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // Here ContactFactory is the produced type, not the producer. ContactFactoryDefinition is
        // the definition that builds it.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ContactFactory::class,
                qualifier = null,
                definition = ContactFactoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // UserResponseMapper comes from the com.velrevo.domain.models.user package. Its key is
        // unique as long as no other block registers that same class.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = UserResponseMapper::class,
                qualifier = null,
                definition = UserResponseMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // LoginMapper is registered with EmptyResponseFactory as its definition. The name of the
        // definition does not change the key, which is built from LoginMapper.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = LoginMapper::class,
                qualifier = null,
                definition = EmptyResponseFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CountryApi is a factory like the rest. Anyone who needs one shared instance has to hold
        // the first one they get, because each resolve makes a new one.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CountryApi::class,
                qualifier = null,
                definition = CountryApiProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // DefaultHelper is built by DefaultHelperDefinition and stored under the DefaultHelper
        // class in the root scope.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = DefaultHelper::class,
                qualifier = null,
                definition = DefaultHelperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // FactoryImpl here is helpcenter.FactoryImpl, taken from the import list. It is the
        // produced type, with EmptyFactoryLambda as the definition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = FactoryImpl::class,
                qualifier = null,
                definition = EmptyFactoryLambda,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // AddressRepository from the address package is registered here. address.AddressMapper
        // comes later and is written with its package name, because the simple name AddressMapper
        // is imported from presentation.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = AddressRepository::class,
                qualifier = null,
                definition = ServiceLambda,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ConfigProvider is itself the registered type. ConfigProviderFactory.instance is the
        // definition that builds it.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ConfigProvider::class,
                qualifier = null,
                definition = ConfigProviderFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // The DeliveryDayMapper definition is reached through a provider's instance property. Only
        // the definition field changes between blocks; the key pattern stays the same.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = DeliveryDayMapper::class,
                qualifier = null,
                definition = DeliveryDayMapperProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CartProductMapper comes from app.checkout.mapping, and coupon.mapping.CartMapper is
        // registered separately near the end. The two keys are distinct classes.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CartProductMapper::class,
                qualifier = null,
                definition = CartMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CreditsDataMapper is produced by an object definition. Each resolve calls it again, as
        // Kind.Factory requires.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CreditsDataMapper::class,
                qualifier = null,
                definition = CreditsDataMapperFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // The definition for CouponsMapper is CouponsMapperDefinition, and its key is the
        // CouponsMapper class.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CouponsMapper::class,
                qualifier = null,
                definition = CouponsMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // PreferencesMapper is keyed by its own class while its definition is
        // SessionStateProvider. Lookups for a session-state type will not find this block.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = PreferencesMapper::class,
                qualifier = null,
                definition = SessionStateProvider,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // PaymentMethodsMapper is registered here. PaymentMethodGateway from bannermapping is a
        // different class registered later.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = PaymentMethodsMapper::class,
                qualifier = null,
                definition = PaymentMethodsMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CreditCardMapper is defined through CreditCardMapperFactory.instance and keyed under the
        // root scope.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CreditCardMapper::class,
                qualifier = null,
                definition = CreditCardMapperFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // The full name address.AddressMapper is needed because the plain AddressMapper refers to
        // presentation.AddressMapper. Without it, this block and the later one would try to use
        // the same key.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = address.AddressMapper::class,
                qualifier = null,
                definition = AddressMapperFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CancelReasonMapper from helpcenter is registered with CancelReasonMapperFactory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CancelReasonMapper::class,
                qualifier = null,
                definition = CancelReasonMapperFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // BannerMapper and BannerDetailMapper, both from bannermapping, each get their own block
        // and key.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = BannerMapper::class,
                qualifier = null,
                definition = BannerMapperFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CatalogRepository is the registered type here. CatalogGateway and CatalogCache, from
        // other packages, are registered in their own blocks.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CatalogRepository::class,
                qualifier = null,
                definition = CatalogFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // SponsoredProductMapper and ProductDomainMapper come from the same domain products
        // package but are different classes, so their keys differ.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = SponsoredProductMapper::class,
                qualifier = null,
                definition = SponsoredProductMapperFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OrderDetailsMapper from com.velrevo.data.models.orderdetails is built through
        // OrderDetailsMapperFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OrderDetailsMapper::class,
                qualifier = null,
                definition = OrderDetailsMapperFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ProductDetailMapper is registered with the definition from
        // ProductDetailMapperFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ProductDetailMapper::class,
                qualifier = null,
                definition = ProductDetailMapperFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ValidationPinMapper is keyed by its own class although its definition is
        // ViewModelFactory. Only primaryType decides the key.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ValidationPinMapper::class,
                qualifier = null,
                definition = ViewModelFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // PinRemoteSource is one of several pin types registered here; PinProvider and
        // pin.ProviderImpl follow. Each has its own key.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = PinRemoteSource::class,
                qualifier = null,
                definition = PinRemoteSourceFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // LoginValidationPinRepository has PaymentFactoryDefinition as its definition. The key
        // comes from the repository class.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = LoginValidationPinRepository::class,
                qualifier = null,
                definition = PaymentFactoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // HomeFactory from app.credits is a registered type here, not a definition.
        // HomeFactoryDefinition builds it.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = HomeFactory::class,
                qualifier = null,
                definition = HomeFactoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // PlaceAddressDomainMapper is built by EmptyRequestFactory and resolved by its own class.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = PlaceAddressDomainMapper::class,
                qualifier = null,
                definition = EmptyRequestFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ProductSearchMapper and ProductSearchRepository are both from app.credits and registered
        // separately.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ProductSearchMapper::class,
                qualifier = null,
                definition = ProductSearchMapperProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // PinProvider is keyed by its class, with PinProviderDefinition as the factory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = PinProvider::class,
                qualifier = null,
                definition = PinProviderDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // The full name pin.ProviderImpl is required because the simple name ProviderImpl is
        // imported from coupon.mapping. If it were shortened, this block would collide with the
        // earlier key.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = pin.ProviderImpl::class,
                qualifier = null,
                definition = ServiceProviderLambda,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CreditsRepository and CreditsDataRepository are different classes from app.credits. Each
        // has its own provider and key.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CreditsRepository::class,
                qualifier = null,
                definition = CreditsRepositoryProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // LocalStore is a factory too, so each resolve gets whatever LocalStoreProvider.instance
        // builds on that call.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = LocalStore::class,
                qualifier = null,
                definition = LocalStoreProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CheckoutRepository from the checkout package is registered with
        // CheckoutRepositoryDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CheckoutRepository::class,
                qualifier = null,
                definition = CheckoutRepositoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // This DepartmentMapper is department.DepartmentMapper from the import list.
        // app.credits.DepartmentMapper is registered separately below under its own full name.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = DepartmentMapper::class,
                qualifier = null,
                definition = DepartmentMapperProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OptionObmeRoMapper is registered here. OptionWhoReceivesMapperSource from
        // presentation is a separate class with its own block.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OptionObmeRoMapper::class,
                qualifier = null,
                definition = OptionObmeRoMapperFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ObmeRoInfoMapper is built by ObmeRoInfoMapperDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ObmeRoInfoMapper::class,
                qualifier = null,
                definition = ObmeRoInfoMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // SecondarySession is stored as a factory. A new session object is built on every resolve
        // unless the provider itself returns a shared one.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = SecondarySession::class,
                qualifier = null,
                definition = SecondarySessionProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // FavoriteProductMapper is keyed by its class and built by
        // FavoriteProductMapperDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = FavoriteProductMapper::class,
                qualifier = null,
                definition = FavoriteProductMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CartRemoteSource from app.checkout.mapping and CartRemoteDataSource from app.credits are
        // different types and get separate keys.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CartRemoteSource::class,
                qualifier = null,
                definition = CartRemoteSourceFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OrderRemoteSource is registered through OrderRemoteSourceFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OrderRemoteSource::class,
                qualifier = null,
                definition = OrderRemoteSourceFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // The full package name app.credits is needed to tell this class apart from the imported
        // department.DepartmentMapper. Using the short name would repeat that earlier key.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = app.credits.DepartmentMapper::class,
                qualifier = null,
                definition = CreditsDepartmentMapperFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ProductSearchRepository is built by ProductSearchFactory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ProductSearchRepository::class,
                qualifier = null,
                definition = ProductSearchFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ArticleRepository and ArticleMapper, both from helpcenter, are registered in separate
        // blocks.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ArticleRepository::class,
                qualifier = null,
                definition = ArticleRepositoryFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OrderScoreRepository and OrderScoreMapper come from app.checkout.mapping.
        // OrderScoreMapperHolder from presentation is a third, separate key.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OrderScoreRepository::class,
                qualifier = null,
                definition = OrderScoreRepositoryFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OrderScoreMapper is registered through OrderScoreMapperFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OrderScoreMapper::class,
                qualifier = null,
                definition = OrderScoreMapperFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // QuestionsDomainMapper is registered through QuestionsDomainMapperFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = QuestionsDomainMapper::class,
                qualifier = null,
                definition = QuestionsDomainMapperFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // DriverModelMapper is keyed by its class while its definition is ModelFactory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = DriverModelMapper::class,
                qualifier = null,
                definition = ModelFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // This is mapper.EditOrderProductMapper. presentation.EditOrderProductMapper is registered
        // later under its full name, so both can exist at once.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = EditOrderProductMapper::class,
                qualifier = null,
                definition = EditOrderProductMapperFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // EditOrderMapper is built by PaymentInfoFactoryDefinition. The key is still
        // EditOrderMapper.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = EditOrderMapper::class,
                qualifier = null,
                definition = PaymentInfoFactoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // BannerDetailMapper uses SearchFactoryDefinition as its definition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = BannerDetailMapper::class,
                qualifier = null,
                definition = SearchFactoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // PaymentMethodGateway from bannermapping is built through
        // PaymentMethodGatewayProvider.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = PaymentMethodGateway::class,
                qualifier = null,
                definition = PaymentMethodGatewayProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OrdersStoreMapper from the orders package uses OrdersStoreMapperDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OrdersStoreMapper::class,
                qualifier = null,
                definition = OrdersStoreMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ProviderImpl2 from orders is a different class from both ProviderImpl types, so it has
        // its own key.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ProviderImpl2::class,
                qualifier = null,
                definition = ProviderImpl2Definition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // MyOrdersMapper is built by MyOrdersMapperDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = MyOrdersMapper::class,
                qualifier = null,
                definition = MyOrdersMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // BgRepository from background is built through BgRepositoryProvider.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = BgRepository::class,
                qualifier = null,
                definition = BgRepositoryProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // DetailTransactionPseMapper is built through DetailTransactionPseMapperProvider.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = DetailTransactionPseMapper::class,
                qualifier = null,
                definition = DetailTransactionPseMapperProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ClientApi is keyed by its class and built by DeliveryTimeRepositoryDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ClientApi::class,
                qualifier = null,
                definition = DeliveryTimeRepositoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CreditsDataRepository is built through CreditsDataRepositoryProvider.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CreditsDataRepository::class,
                qualifier = null,
                definition = CreditsDataRepositoryProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // AddressRemoteSource from remote is built by AddressRemoteSourceFactory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = AddressRemoteSource::class,
                qualifier = null,
                definition = AddressRemoteSourceFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CartTotalsDomainMapper from totals uses CartTotalsDomainMapperDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CartTotalsDomainMapper::class,
                qualifier = null,
                definition = CartTotalsDomainMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // DeepLinkRouter and DeepLinkMapper come from the same package and get separate keys.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = DeepLinkRouter::class,
                qualifier = null,
                definition = DeepLinkRouterDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // DeepLinkMapper is built through DeepLinkMapperFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = DeepLinkMapper::class,
                qualifier = null,
                definition = DeepLinkMapperFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CheckoutMapper from app.credits is built through CheckoutMapperFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CheckoutMapper::class,
                qualifier = null,
                definition = CheckoutMapperFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CatalogGateway from cataloggateway is built by CatalogGatewayFactory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CatalogGateway::class,
                qualifier = null,
                definition = CatalogGatewayFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CartSummaryState is a factory, so each resolve gets a separate state object from
        // CartSummaryStateFactory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CartSummaryState::class,
                qualifier = null,
                definition = CartSummaryStateFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CampaignEntityMapper from app.prizes.mapping is keyed by its class, with PaymentFactory
        // as the definition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CampaignEntityMapper::class,
                qualifier = null,
                definition = PaymentFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // GeoCodingMapper is keyed by its class, with SupportFactory as the definition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = GeoCodingMapper::class,
                qualifier = null,
                definition = SupportFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ArticleMapper is built through ArticleMapperFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ArticleMapper::class,
                qualifier = null,
                definition = ArticleMapperFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // FaqHelpCenterMapper is built through FaqHelpCenterMapperFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = FaqHelpCenterMapper::class,
                qualifier = null,
                definition = FaqHelpCenterMapperFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CartApi is built through CartApiFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CartApi::class,
                qualifier = null,
                definition = CartApiFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // This CartMapper is the one from coupon.mapping and is built by CartMapperFactory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CartMapper::class,
                qualifier = null,
                definition = CartMapperFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ApiClient from presentation uses ProductModelFactoryDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ApiClient::class,
                qualifier = null,
                definition = ProductModelFactoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // The plain AddressMapper here is presentation.AddressMapper, going by the imports. It
        // differs from address.AddressMapper above.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = AddressMapper::class,
                qualifier = null,
                definition = ProductListFactoryDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // DocumentTypeMapper is built by ProductListFactory. ProductListService, in the next
        // block, has its own provider.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = DocumentTypeMapper::class,
                qualifier = null,
                definition = ProductListFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ProductListService is built through ProductListServiceProvider.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ProductListService::class,
                qualifier = null,
                definition = ProductListServiceProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ModelProvider is a produced type here, built by ModelProviderDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ModelProvider::class,
                qualifier = null,
                definition = ModelProviderDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OptionWhoReceivesMapperSource uses OptionObmeRoMapperSourceDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OptionWhoReceivesMapperSource::class,
                qualifier = null,
                definition = OptionObmeRoMapperSourceDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CheckoutSource uses CheckoutSourceDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CheckoutSource::class,
                qualifier = null,
                definition = CheckoutSourceDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OrderScoreMapperHolder is built through OrderScoreMapperHolderProvider.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OrderScoreMapperHolder::class,
                qualifier = null,
                definition = OrderScoreMapperHolderProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ModelRepository is built through ModelRepositoryProvider.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ModelRepository::class,
                qualifier = null,
                definition = ModelRepositoryProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // The full name presentation.EditOrderProductMapper keeps this class apart from the
        // imported mapper.EditOrderProductMapper registered above.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = presentation.EditOrderProductMapper::class,
                qualifier = null,
                definition = EditOrderProductMapperProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // AuthService is built by AuthServiceFactory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = AuthService::class,
                qualifier = null,
                definition = AuthServiceFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // SearchSource uses SearchSourceDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = SearchSource::class,
                qualifier = null,
                definition = SearchSourceDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OrdersState is a factory, so each resolve gets a new state from
        // OrdersStateProvider.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OrdersState::class,
                qualifier = null,
                definition = OrdersStateProvider.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ProductDomainMapper uses ProductDomainMapperDefinition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ProductDomainMapper::class,
                qualifier = null,
                definition = ProductDomainMapperDefinition,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // CartRemoteDataSource is built through CartRemoteDataSourceFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = CartRemoteDataSource::class,
                qualifier = null,
                definition = CartRemoteDataSourceFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // SumPriceMapper is keyed by its class, with WrappedServiceFactory as the definition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = SumPriceMapper::class,
                qualifier = null,
                definition = WrappedServiceFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ChatMessageState is a factory, so each resolve gets a new state object.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ChatMessageState::class,
                qualifier = null,
                definition = ChatMessageStateFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OrderRepository from order is built by OrderFactory.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OrderRepository::class,
                qualifier = null,
                definition = OrderFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // BrandRoomMapper from catalog is keyed by its class, with HelpCenterFactory as the
        // definition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = BrandRoomMapper::class,
                qualifier = null,
                definition = HelpCenterFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // ModelService is built through ModelServiceFactory.instance.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = ModelService::class,
                qualifier = null,
                definition = ModelServiceFactory.instance,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // OrderStatusRepository is keyed by its class, with PresenterFactory as the definition.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = OrderStatusRepository::class,
                qualifier = null,
                definition = PresenterFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
        // This is the last registration. A new type can be added after it by copying the block and
        // changing only primaryType and definition, as long as its key does not repeat one above.
        run {
            val scopeQualifier = ScopeRegistry.rootScopeQualifier
            val beanDefinition = BeanDefinition(
                scopeQualifier = scopeQualifier,
                primaryType = EstimateTimeRepository::class,
                qualifier = null,
                definition = EstimateTimeRepositoryFactory,
                kind = Kind.Factory,
                secondaryTypes = emptyList()
            )
            val factory = FactoryRegistrar.register(
                beanDefinition, registry, indexKey(beanDefinition.primaryType, null, scopeQualifier), false, 4
            )
            Pair(registry, factory)
        }
    }
}
