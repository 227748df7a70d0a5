/*
 * Registers the prize flow for Koin: three Retrofit APIs, its repositories and timestamp store as
 * singles, three use cases as factories, and three view models. Each API comes from a factory
 * object's instance invocation cast to the API type, so a wrong result throws a cast error on the
 * first get.
 */
package app.di2

import app.contracts.TimestampStore
import app.network.api2.CampaignGiftOrderApi
import app.network.api2.CampaignPrizesApi
import app.network.api2.PrizeSamplingApi
import app.prize.AlraVoRepository
import app.prize.PrizeConfirmationService
import app.usecases.OrderPrizeUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import prize.PrizeConfirmationUseCase
import prize.PrizesUseCase

/**
 * The prizes offered after checkout (J21): their APIs, repositories, use cases and view models,
 * built by the definitions of this package. StoreConfigPrefs, UserPreferences and
 * ApiResponseParser come from the modules that own them.
 */
val prizesModule = module {
    single<CampaignPrizesApi> { RetrofitApiServiceFactoryX.instance(this, it) as CampaignPrizesApi }
    single<PrizeSamplingApi> { RetrofitApiServiceFactoryY.instance(this, it) as PrizeSamplingApi }
    single<CampaignGiftOrderApi> { RetrofitApiServiceFactoryZ.instance(this, it) as CampaignGiftOrderApi }
    single<AlraVoRepository>(definition = WalletServiceFactory)
    single<PrizeConfirmationService> { SessionFactory(this, it) as PrizeConfirmationService }
    single<TimestampStore> { ClientFactory(this, it) as TimestampStore }
    // Use cases are factories, so every get returns a new instance, while the APIs and
    // repositories above stay one per container.
    factory<PrizesUseCase>(definition = PrizesUseCaseFactory)
    factory<PrizeConfirmationUseCase>(definition = PrizeConfirmationUseCaseFactory)
    factory<OrderPrizeUseCase>(definition = OrderPrizeUseCaseFactory)
    viewModel(definition = ReceiptViewModelDefinition)
    viewModel(definition = OrderDetailViewModelDefinition)
    viewModel(definition = PrizesValidationViewModelDefinition)
}
