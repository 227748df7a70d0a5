/*
 * Registers the home's Koin definitions: list and store adapters as factories, the screen and
 * side-menu view models, the banner repositories and the featured API. Where a definition's
 * declared result is wider than the registered type, the entry casts it, so a wrong type throws
 * ClassCastException on the first get.
 */
package app.di2

import app.banners.BannerListRepository
import app.banners.api.BannerRepository
import app.banners.data.BannersRepositories
import app.banners.presentation.BannersViewModel
import app.network.api2.FeaturedApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The master home's store lists and the view models of its screen and side menu (the definitions
 * that no module held).
 */
val marketplaceModule = module {
    factory(definition = HomeAdapterFactory)
    factory(definition = StoreListAdapterFactory.instance)
    factory(definition = StoreAdapterFactory.instance)
    viewModel(definition = MenuViewModelDefinition)
    viewModel(definition = AddressNavigationViewModelDefinition)
    viewModel(definition = UserInfoViewModelDefinition)
    viewModel(definition = LoginViewModelDefinition)
    viewModel(definition = PaymentViewModelFactory)
    viewModel { BannerViewModelDefinition(this, it) as BannersViewModel }
    factory { CheckoutFlowDefinition(this, it) as BannersRepositories }
    // Alias: each get returns whatever BannerListRepository resolves to, and adds no instance of
    // its own.
    factory<BannerRepository> { get<BannerListRepository>() }
    factory(definition = BannerMapperFactory())
    // As a single, the cast runs once, on the first get, and that FeaturedApi is then reused.
    single { RetrofitApiServiceFactoryU0().invoke(this, it) as FeaturedApi }
}
