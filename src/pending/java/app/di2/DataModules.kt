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
import org.koin.core.definition.indexKey
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.registry.ScopeRegistry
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
            // All beans share the root scope qualifier and carry no name qualifier, so two
            // registrations of the same class here would collide on the same key.
            val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
            val factoryKind = org.koin.core.definition.Kind.Factory

            // Each bean pairs the bound class with its definition lambda and an empty list of
            // secondary types, so it resolves only by its own class.
            val cartEntityDaoBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CartEntityDao::class, null, CartEntityDaoDefinition, factoryKind, emptyList())
            // The key is derived from the bound class, a null name and the root scope, and the
            // trailing false means an existing key is not overridden.
            val cartEntityDaoFactory = FactoryInstanceFactory(cartEntityDaoBean).also { module.saveMapping(indexKey(cartEntityDaoBean.primaryType, null, rootScopeQualifier), it, false) }
            // The pair is built and discarded; registration already happened inside the factory
            // call above.
            Pair(module, cartEntityDaoFactory)

            val cartSummaryDaoBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CartSummaryDao::class, null, CartSummaryDaoDefinition, factoryKind, emptyList())
            val cartSummaryDaoFactory = FactoryInstanceFactory(cartSummaryDaoBean).also { module.saveMapping(indexKey(cartSummaryDaoBean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, cartSummaryDaoFactory)

            val cartStoreInteractorBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CartStoreInteractor::class, null, CartStoreInteractorDefinition, factoryKind, emptyList())
            val cartStoreInteractorFactory = FactoryInstanceFactory(cartStoreInteractorBean).also { module.saveMapping(indexKey(cartStoreInteractorBean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, cartStoreInteractorFactory)

            val cartSummaryBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CartSummary::class, null, CartSummaryDefinition, factoryKind, emptyList())
            val cartSummaryFactory = FactoryInstanceFactory(cartSummaryBean).also { module.saveMapping(indexKey(cartSummaryBean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, cartSummaryFactory)

            val saveMoneyUseCaseBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, SaveMoneyUseCase::class, null, SaveMoneyUseCaseDefinition, factoryKind, emptyList())
            val saveMoneyUseCaseFactory = FactoryInstanceFactory(saveMoneyUseCaseBean).also { module.saveMapping(indexKey(saveMoneyUseCaseBean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, saveMoneyUseCaseFactory)

            val cartUseCaseBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CartUseCase::class, null, CartUseCaseDefinition, factoryKind, emptyList())
            val cartUseCaseFactory = FactoryInstanceFactory(cartUseCaseBean).also { module.saveMapping(indexKey(cartUseCaseBean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, cartUseCaseFactory)

            val cartBannerValidatorBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CartBannerValidator::class, null, CartBannerValidatorDefinition, factoryKind, emptyList())
            val cartBannerValidatorFactory = FactoryInstanceFactory(cartBannerValidatorBean).also { module.saveMapping(indexKey(cartBannerValidatorBean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, cartBannerValidatorFactory)

            val storeModalityViewModelBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, StoreModalityViewModel::class, null, StoreModalityViewModelDefinition, factoryKind, emptyList())
            val storeModalityViewModelFactory = FactoryInstanceFactory(storeModalityViewModelBean).also { module.saveMapping(indexKey(storeModalityViewModelBean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, storeModalityViewModelFactory)

            val cartViewModelBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CartViewModel::class, null, CartViewModelDefinition, factoryKind, emptyList())
            val cartViewModelFactory = FactoryInstanceFactory(cartViewModelBean).also { module.saveMapping(indexKey(cartViewModelBean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, cartViewModelFactory)

            val cartViewModel3Bean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CartViewModel3::class, null, CartViewModel3Definition, factoryKind, emptyList())
            val cartViewModel3Factory = FactoryInstanceFactory(cartViewModel3Bean).also { module.saveMapping(indexKey(cartViewModel3Bean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, cartViewModel3Factory)

            val savingsInformationViewModelBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, SavingsInformationViewModel::class, null, SavingsInformationViewModelDefinition, factoryKind, emptyList())
            val savingsInformationViewModelFactory = FactoryInstanceFactory(savingsInformationViewModelBean).also { module.saveMapping(indexKey(savingsInformationViewModelBean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, savingsInformationViewModelFactory)

            val cartBannerViewModelBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CartBannerViewModel::class, null, CartBannerViewModelDefinition, factoryKind, emptyList())
            val cartBannerViewModelFactory = FactoryInstanceFactory(cartBannerViewModelBean).also { module.saveMapping(indexKey(cartBannerViewModelBean.primaryType, null, rootScopeQualifier), it, false) }
            Pair(module, cartBannerViewModelFactory)

            // The singleton kind is switched in only here, so moving a registration below this
            // line would not change its kind unless its bean uses singletonKind.
            val singletonKind = org.koin.core.definition.Kind.Singleton
            val coroutineContextProviderBean = org.koin.core.definition.BeanDefinition(rootScopeQualifier, CoroutineContextProvider::class, null, CoroutineContextProviderDefinition, singletonKind, emptyList())
            // Singletons go through a different factory helper than the factories above, which
            // keeps a single shared instance.
            val coroutineContextProviderFactory = SingleInstanceFactory(coroutineContextProviderBean).also { module.saveMapping(indexKey(coroutineContextProviderBean.primaryType, null, rootScopeQualifier), it, false) }
            // Modules created at start keep their singletons for eager creation.
            if (module.createdAtStart) {
                // Only modules flagged for eager creation collect this singleton, so with the
                // false flag above it is created lazily on first request.
                module.eagerInstances.add(coroutineContextProviderFactory)
            }
            Pair(module, coroutineContextProviderFactory)
        }
    }
}
