/*
 * Registers the store catalogue for Koin: Retrofit APIs and repositories as singles, response
 * mappers as factories, and the home's view models. Definition objects are invoked with the scope
 * and the parameters. Where their declared result is wider, the entry casts it, so a wrong type
 * throws ClassCastException on the first get. The orders tab keeps two OrdersStoreService
 * factories apart by name.
 */
package app.di2

import app.banners.BannerDetailMapper
import app.banners.ProductBannerMapper
import app.contracts.CampaignStyleService
import app.contracts.DeliverySlotService
import app.contracts.HomeDepartmentService
import app.contracts.ProductDetailService
import app.contracts.ProductSearchService
import app.credits.DepartmentMapper
import app.credits.ProductSearchMapper
import app.credits.SecondarySession
import app.credits.StoreProductMapper
import app.network.api2.BannerApi
import app.network.api2.StoreProductApi
import app.network.api2.StoreSearchApi
import app.home.HomeDepartmentsViewModel
import app.store.HomeDepartmentsLoader
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The store catalogue (departments and shelves, product detail, search, next delivery slot, banner detail):
 * the repository definitions of this package that no module block names, the mapper receivers
 * they get() and the API clients whose factories return Any?.
 */
@JvmField
val storeCatalogModule = module {
    // As singles, each factory's instance is invoked once, and its result is cast to the API type
    // it serves.
    single<StoreProductApi> { RetrofitApiServiceFactoryT0.instance.invoke(this, it) as StoreProductApi }
    single<StoreSearchApi> { RetrofitApiServiceFactoryU.instance.invoke(this, it) as StoreSearchApi }
    single<BannerApi> { RetrofitApiServiceFactoryV0.instance.invoke(this, it) as BannerApi }
    // The mappers take no arguments and are new on every get, so two repositories never receive
    // the same mapper instance.
    factory { DepartmentMapper() }
    factory { StoreProductMapper() }
    factory { SecondarySession() }
    factory { BannerDetailMapper() }
    factory { ProductBannerMapper() }
    factory { ProductSearchMapper() }
    // No cast is needed, so DepartmentsRepositoryDefinition's declared result already fits
    // HomeDepartmentService.
    single<HomeDepartmentService> { DepartmentsRepositoryDefinition.invoke(this, it) }
    factory { DepartmentManagerDefinition.invoke(this, it) as HomeDepartmentsLoader }
    // A viewModel entry ties the instance to the requesting ViewModelStoreOwner, so it survives
    // configuration changes, unlike the factories around it.
    viewModel { SearchHistoryDefinition2.invoke(this, it) as HomeDepartmentsViewModel }
    single<ProductDetailService> { ZoneFactory.invoke(this, it) as ProductDetailService }
    single<DeliverySlotService> { OrderServiceFactory.invoke(this, it) }
    single<CampaignStyleService> { ShippingFactory.invoke(this, it) as CampaignStyleService }
    single<ProductSearchService> { SearchRepositoryDefinition(this, it) }
    // With no type given, this single is keyed by the definition's declared return type.
    single { ShoppingListDefinition.invoke(this, it) }
    single<app.banners.api.BannerDetailRepository> { BannerDetailRepositoryDefinition.invoke(this, it) }
    factory { AuthServiceFactory.invoke(this, it) }
    // Store session and selection are singles, so every consumer shares one instance of each.
    single<app.contracts.StoreSessionStore> { ZoneServiceFactory.invoke(this, it) }
    single { AddressFactory.invoke(this, it) as app.contracts.StoreSelectionStore }
    factory { PaymentMethodsDefinition.invoke(this, it) }
    factory { app.store.StoreUseCase(get()) }
    viewModel { CatalogDefinition2.invoke(this, it) as app.home.StoreDataViewModel }
    viewModel { ReviewDefinition.invoke(this, it) as app.home.HomeStoreStateViewModel }
    viewModel { homestore.HomeStoreViewModel() }
    viewModel { NotificationViewModelDefinition.invoke(this, it) }
    factory { EmptyModelDefinition.invoke(this, it) }
    factory { DefaultConfigFactoryDefinition.invoke(this, it) }
    viewModel { OrderViewModelFactory.invoke(this, it) }
    // The store home's orders tab: the store's orders (3.2, or 3.1 before the store separation).
    factory { OrdersStoreMapperDefinition.invoke(this, it) }
    factory { app.datamappers.ProviderImpl2(get()) }
    factory { app.presentationmappers.OrdersPresentationMapper() }
    // Both implementations share the OrdersStoreService type and differ only by qualifier. A
    // consumer must ask by name, because an unqualified get of OrdersStoreService matches neither.
    factory<app.contracts.OrdersStoreService>(org.koin.core.qualifier.named("ordersStoreRepository")) { GeneratorDefinitionK3.invoke(this, it) as app.contracts.OrdersStoreService }
    factory<app.contracts.OrdersStoreService>(org.koin.core.qualifier.named("ordersStoreLegacyRepository")) { GeneratorDefinitionL3.invoke(this, it) as app.contracts.OrdersStoreService }
    // As a factory, the cast of OrdersManagerDefinition's result runs on every get.
    factory { OrdersManagerDefinition.invoke(this, it) as app.orders5.OrdersStoreDataSource }
    viewModel { ProfileServiceDefinition.INSTANCE.invoke(this, it) }
}
