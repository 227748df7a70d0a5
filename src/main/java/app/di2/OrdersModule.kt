/*
 * Gathers the orders area's Koin definitions into one module: Retrofit interfaces, repositories,
 * use cases and view models. APIs and the driver, arrival time and option repositories are
 * singles. Mappers, use cases and dependency bundles are factories, rebuilt on every get. Named
 * qualifiers let two MyOrdersService implementations coexist, and entries that cast a definition's
 * result fail on the first get if the built type differs.
 */
package app.di2

import api.orders.OrdersListV31Api
import api.orders.OrdersListV32Api
import analytics.ValueEventFactory
import androidx.lifecycle.MutableLiveData
import app.cancel.order.CancelOrderViewModel2
import app.checkout.usecases.CancelOrderDependencies
import app.checkout.mapping.CartRemoteSource
import app.checkout.mapping.OrderRemoteSource
import app.checkout.usecases.CancelOrderUseCase
import app.contracts.CartAddService
import app.contracts.CheckoutToggleStore
import app.contracts.OrderScoreService
import app.usecases.OrderScoreUseCase
import app.usecases.RatingAppDependencies
import app.network.api2.OrderScoreApi
import app.network.api2.OrderStatusApi
import app.network.api2.SurveyApi
import app.credits.MyOrdersMapper
import app.data.helpcenter.CancelOrderRepositoryImpl
import app.help.mapping.CancelReasonMapper
import app.helpcenter.CancelReasonRepository
import app.credits.RelationshipMapper
import app.orders2.MyOrdersLegacyRemoteSource
import app.orders3.MyOrdersService
import orderstatus.ContactFactory
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import app.network.eta.EtaApi
import app.orderstatus.EstimatedTimeArrivalRepository
import app.orderstatus.FirebaseAuthRepository
import app.remote.DriverAuthRepository
import app.remote.EstimateTimeArrivalRepository
import orderstatus.DriverModelMapper
import app.obmero.ConfirmationOptionRepository
import app.obmero.OptionsObmeRoRepository
import obmero.service.CampaignPrizeService
import obmero.service.ObmeRoOptionService
import app.obmero.viewmodel.OptionsWhoReceiveViewModel
import app.providers.OptionObmeRoMapperSource

/**
 * Orders, order status, edit and cancel order, reorder and scoring: the definitions of this package
 * that build them, registered by no other module, and their Retrofit interfaces.
 */
val ordersModule = module {
    // Every Retrofit interface in this module is created from the Retrofit registered under the
    // retrofitApi name, so they share its base URL and client. Resolution fails if no Retrofit is
    // bound to that qualifier.
    single<OrdersListV31Api> { get<Retrofit>(named("retrofitApi")).create(OrdersListV31Api::class.java) }
    single<OrdersListV32Api> { get<Retrofit>(named("retrofitApi")).create(OrdersListV32Api::class.java) }

    factory { MyOrdersMapper() }
    factory(definition = ProductModelFactoryDefinition)
    // GetMyOrdersUseCase asks for both by name: the first when the store separation flag is on.
    factory<MyOrdersService>(named("myOrdersRepository"), definition = PaymentServiceFactory)
    // The cast to MyOrdersLegacyRemoteSource is checked each time the definition runs. This entry
    // exposes the result only as MyOrdersService with this name, not under its own class.
    factory<MyOrdersService>(named("myOrdersLegacyRepository")) { GeneratorDefinitionN3(this, it) as MyOrdersLegacyRemoteSource }
    factory(definition = MyOrdersDefinition)
    viewModel(definition = MyOrdersViewModelDefinition)
    viewModel(definition = CurrentOrdersViewModelDefinition)

    // Cancel order: the reasons and the cancellation.
    factory { CancelReasonMapperFactory(this, it) as CancelReasonMapper }
    // Built from two by-type collaborators, RelationshipMapper's array response mapper and a
    // CancelReasonMapperRef whose argument is also resolved by type.
    factory<CancelReasonRepository> {
        CancelOrderRepositoryImpl(get(), get(), RelationshipMapper.arrayResponseMapper, CancelReasonMapperRef(get()))
    }
    factory { PaymentGatewayDefinition(this, it) as CancelOrderDependencies }
    factory { CancelOrderUseCase(get()) }
    viewModel(definition = CancelOrderViewModelDefinition)
    viewModel(definition = WalletDefinition)
    viewModel(definition = ScoreViewModelDefinition)
    // The order status map's driver (live positions) and arrival time.
    single<DriverAuthRepository> {
        // Kept as a single, so every get returns one shared repository. Four collaborators come
        // from the container. Two separate DriverModelMapper objects are created: one inside
        // FirebaseTokenMapperFunction, passed as its invoke reference, and one inside
        // DriverModelMappingReference.
        FirebaseAuthRepository(get(), get(), get(), get(), RelationshipMapper.singleResponseMapper,
            FirebaseTokenMapperFunction(DriverModelMapper())::invoke, DriverModelMappingReference(DriverModelMapper()))
    }
    // The factory object's instance is invoked with this scope and the parameters. Its result is
    // cast to EtaApi once, on the first get.
    single<EtaApi> { ProductServiceApiFactoryW1.instance(this, it) as EtaApi }
    // The who-receives options of an order and the confirmation of the one picked.
    factory(definition = OptionObmeRoMapperFactory)
    // Both option repositories are singles registered under their service interfaces. Each cast
    // requires a definition to return that specific repository class.
    single<ObmeRoOptionService> { GeneratorDefinitionL2(this, it) as OptionsObmeRoRepository }
    single<CampaignPrizeService> { GeneratorDefinitionM2(this, it) as ConfirmationOptionRepository }
    // Each view model gets its own MutableLiveData and a new OptionObmeRoMapper, so no LiveData is
    // shared between instances. Only the service comes from the container.
    viewModel { OptionsWhoReceiveViewModel(get(), MutableLiveData(), OptionObmeRoMapper(OptionObmeRoMapperSource())) }
    // Built from two by-type collaborators, the single-response mapper and an
    // EstimateTimeArrivalMapper over what EstimateTimeRepositoryFactory builds from this scope and
    // the parameters.
    single<EstimateTimeArrivalRepository> {
        EstimatedTimeArrivalRepository(get(), get(), RelationshipMapper.singleResponseMapper,
            EstimateTimeArrivalMapper(EstimateTimeRepositoryFactory(this, it)))
    }

    // Order score: the rating questions of an order and the saved score.
    single<OrderScoreApi> { get<Retrofit>(named("retrofitApi")).create(OrderScoreApi::class.java) }
    // OrderRemoteSource and CartRemoteSource take no arguments and are rebuilt on every get.
    factory { OrderRemoteSource() }
    factory { CartRemoteSource() }
    // No cast is needed, so OrderScoreRepositoryDefinition's declared result already fits
    // OrderScoreService.
    factory<OrderScoreService> { OrderScoreRepositoryDefinition(this, it) }
    factory { OrderScoreUseCase(get(), get(), get()) }

    // Order status: favoriteModule builds the repository with this mapper.
    single<OrderStatusApi> { get<Retrofit>(named("retrofitApi")).create(OrderStatusApi::class.java) }
    factory(definition = ContactFactoryDefinition)

    // App rating prompt of the order status: whether it was shown, its view model and events.
    factory<CheckoutToggleStore>(definition = RatingPreferencesRepositoryDefinition)
    factory { UserBindingDefinition(this, it) as RatingAppDependencies }
    viewModel(definition = NotificationViewModelFactory)
    factory(definition = ValueEventFactory)

    // Survey of the order status: the answer is posted to send-surveys.
    single<SurveyApi>(definition = RetrofitServiceFactoryQ)
    factory<CartAddService> { TaxFactory(this, it) as CartAddService }
    factory(definition = PairDependencyFactoryE)
    viewModel(definition = AccountViewModelFactory)
}
