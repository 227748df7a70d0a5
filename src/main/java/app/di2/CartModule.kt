/*
 * Registers the cart, checkout and payment definitions. Each line hands off to a definition
 * object, invoked with the resolving scope and its parameters. Singles are shared, factories are
 * rebuilt on each lookup, and the search view model follows its owner's lifecycle.
 */
package app.di2

import app.network.api2.PseTransactionApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The cart, checkout and payment definitions of this package that no module block names: the
 * mappers and repositories of cart totals, payment methods, credit cards and PSE transactions, the
 * PSE transaction API and the JSON API response parser that the repositories read with.
 */
@JvmField
val cartModule = module {
    single { ApiResponseParserProvider.instance.invoke(this, it) }
    // The cast throws ClassCastException on the first lookup if the factory builds another type.
    single { RetrofitApiServiceFactoryZ0().invoke(this, it) as PseTransactionApi }
    single { CartTotalsDomainMapperDefinition.invoke(this, it) }
    single { PaymentMethodsMapperDefinition.invoke(this, it) }
    single { CatalogServiceFactory.invoke(this, it) }
    single { CheckoutMapperFactory().invoke(this, it) }
    single { CreditCardMapperFactory.invoke(this, it) }
    single { CreditCardRepositoryDefinition.invoke(this, it) }
    // bind makes the same credit card repository resolvable as CreditCardFetchService.
    single { CreditCardRepository2Definition.invoke(this, it) } bind app.contracts.CreditCardFetchService::class
    single { DetailTransactionPseMapperProvider.instance.invoke(this, it) }
    // bind also exposes this single as PseTransactionService.
    single { ProductServiceFactory.invoke(this, it) } bind app.contracts.PseTransactionService::class
    factory { CartEntityDaoDefinition(this, it) }
    factory { CartSummaryDaoDefinition(this, it) }
    factory { ProductFactoryDefinition(this, it) }
    factory { ServicesDefinition(this, it) }
    single<app.contracts.AuthTokenStore> { SubscriptionServiceFactory(this, it) }
    single { UserPreferencesProvider(this, it) }
    factory { RequestSignerDefinition(this, it) }
    // Registered as CreditCardListService; the cast requires the factory to produce a
    // CreditCardsRepository.
    single<app.contracts.CreditCardListService> { ProductFactory.invoke(this, it) as app.repository.CreditCardsRepository }
    factory { MyCardsUseCaseFactory.invoke(this, it) }
    factory { StoreListDefinition.invoke(this, it) }
    viewModel { SearchFactoryDefinition.INSTANCE.invoke(this, it) }
}
