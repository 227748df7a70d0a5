package app.di2

import app.cart.CartStoreInteractor
import app.cartvalidation.CartBannerValidator
import app.cartvalidation.CartUseCase
import app.coroutines.CoroutineContextProvider
import app.data.repository.CartSummary
import app.presentation2.CartBannerViewModel
import app.presentation2.CartViewModel
import app.presentation2.CartViewModel3
import app.presentation2.StoreModalityViewModel
import app.savings.SavingsInformationViewModel
import app.usecases.SaveMoneyUseCase
import cartdata.CartEntityDao
import cartdata.CartSummaryDao
import kotlin.jvm.internal.Lambda
import org.koin.dsl.module

/**
 * Holds the data module built once from ModuleDeclaration; the false flag is passed through to
 * module creation unchanged.
 */
object DataModules {
    @JvmField
    val dataModule: org.koin.core.module.Module = module(false, ModuleDeclaration)

    // Registers one factory per definition in the root scope, plus a single coroutine context provider.
    object ModuleDeclaration : Lambda<Unit>(1), Function1<org.koin.core.module.Module, Unit> {
        // Every definition except the last is registered as a factory, so each lookup builds a
        // fresh instance; only the coroutine context provider is a singleton.
        override fun invoke(module: org.koin.core.module.Module) {
            // All beans share the root scope and carry no name qualifier, so two registrations of
            // the same class here would collide on the same key.
            // Each bean is bound to its class only (no secondary types), so it resolves only by
            // its own class.
            module.factory<CartEntityDao>(definition = CartEntityDaoDefinition)
            module.factory<CartSummaryDao>(definition = CartSummaryDaoDefinition)
            module.factory<CartStoreInteractor>(definition = CartStoreInteractorDefinition)
            module.factory<CartSummary>(definition = CartSummaryDefinition)
            module.factory<SaveMoneyUseCase>(definition = SaveMoneyUseCaseDefinition)
            module.factory<CartUseCase>(definition = CartUseCaseDefinition)
            module.factory<CartBannerValidator>(definition = CartBannerValidatorDefinition)
            module.factory<StoreModalityViewModel>(definition = StoreModalityViewModelDefinition)
            module.factory<CartViewModel>(definition = CartViewModelDefinition)
            module.factory<CartViewModel3>(definition = CartViewModel3Definition)
            module.factory<SavingsInformationViewModel>(definition = SavingsInformationViewModelDefinition)
            module.factory<CartBannerViewModel>(definition = CartBannerViewModelDefinition)

            // Modules created at start create their singletons eagerly; with the false flag above
            // this singleton is created lazily on first request.
            module.single<CoroutineContextProvider>(definition = CoroutineContextProviderDefinition)
        }
    }
}
