/*
 * Registers the help center's Koin definitions. The help center repository is a single; the FAQ
 * and delivery-time repositories, mappers and use cases are factories. It also registers the view
 * models of support, delivery-time change and FAQ.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.cancel.order.SupportViewModel
import app.contracts.SupportTicketService
import app.helpcenter.FaqRepository
import app.helpcenter.ZendeskHelpCenterRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * The help center's definitions that no other module holds: the Zendesk help center repository,
 * its use-case pair, the article mapper, the FAQ view model (also listed in AppModule2.appModule,
 * which does not compile yet), mail support's ticket service, use case and view model, and the
 * change of delivery time's view model, dependencies and repository.
 */
@JvmField
val helpCenterModule = module {
    // The Zendesk session; serviceDefinition (AppModules.kt, not in the build yet) holds it too.
    single(definition = ZendeskIdentityDefinition)
    // One repository, shared for the app's lifetime.
    single<ZendeskHelpCenterRepository>(definition = ShippingServiceFactory)
    factory(definition = PairDependencyFactory)
    factory(definition = ArticleMapperFactory)
    viewModel(definition = SplashViewModelFactory)
    single<SupportTicketService>(definition = FeatureServiceDefinition)
    factory(definition = PaymentDefinitionV0)
    // Each view model gets a new MutableLiveData, so each support screen holds its own.
    viewModel { SupportViewModel(get(), get(), MutableLiveData()) }
    // The change of an order's delivery time (HelpCenterDeliveryTimesFragment).
    viewModel { DetailViewModelDefinition(this, it) as app.cancel.order.DetailState }
    factory(definition = CheckoutDefinition)
    factory<app.helpcenter.DeliveryTimesRepository> {
        // A new DeliveryDayMapper comes with each repository.
        app.data.helpcenter.DeliveryTimesRepositoryImpl(get(), get(), app.credits.RelationshipMapper.arrayResponseMapper, DeliveryDayMapper())
    }
    // The FAQ of an order (HelpCenterActivity): the backend names the help center category to show.
    factory<FaqRepository>(definition = SearchServiceFactory)
    factory(definition = FaqHelpCenterMapperFactory.instance)
    viewModel(definition = PromotionViewModelFactory)
}
