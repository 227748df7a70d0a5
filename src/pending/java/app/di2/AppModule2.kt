/*
 * Registers twenty ViewModel factories in a single Koin module. Each one is declared with
 * viewModel, so Koin runs that factory when a lifecycle owner first asks for its ViewModel type.
 */
package app.di2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

object AppModule2 {

    /**
     * Definitions are resolved only on request, so the order of these lines does not matter.
     * Still, every dependency a factory pulls with get() must be defined in some loaded module.
     * The two AddressViewModel types come from different packages, so they do not collide.
     */
    val appModule: Module = module {
        viewModel(definition = ConfigViewModelFactory)
        viewModel(definition = ProfileViewModelFactory)
        viewModel(definition = HomeViewModelFactory)
        viewModel(definition = DeliveryViewModelFactory)
        viewModel(definition = AccountViewModelFactory)
        viewModel(definition = LoginViewModelFactory)
        viewModel(definition = SplashViewModelFactory)
        viewModel(definition = PromotionViewModelFactory)
        viewModel(definition = CheckoutViewModelFactory)
        viewModel(definition = HandleFactory)
        viewModel(definition = ProductListViewModelFactory)
        viewModel(definition = SearchViewModelFactory)
        viewModel(definition = ProductViewModelFactory)
        viewModel(definition = SubscriptionViewModelFactory)
        viewModel(definition = CartViewModelFactory)
        viewModel(definition = AddressViewModelFactory)
        viewModel(definition = PaymentViewModelFactory)
        viewModel(definition = OrderViewModelFactory)
        viewModel(definition = StoreViewModelFactory)
        viewModel(definition = NotificationViewModelFactory)
    }
}
