package app.di2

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
}
