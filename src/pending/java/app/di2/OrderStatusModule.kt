package app.di2

import androidx.lifecycle.MutableLiveData
import app.usecases.HelpCenterDependencies
import app.usecases.OrderDetailsUseCase
import app.usecases.PositiveScoreInteractor
import app.orderscore.OrderScoreViewModel
import app.orderscore.PositiveScoreViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import tooltipconfig.AuthViewModel
import tooltipconfig.NotificationViewModel
import usecase.OrderStatusUseCase

/**
 * The order status screen's view models (J15): live status, payment state, help options, estimated
 * arrival and the driver's position; the score screen's (J17); with the use cases they take.
 */
val orderStatusModule = module {
    factory { OrderStatusUseCase(get(), get(), get()) }
    factory { OrderDetailsUseCase(get(), get()) }
    factory { HelpCenterDependencies(get(), get(), get()) }
    viewModel(definition = OrderStatusViewModelDefinition)
    viewModel(definition = ChangeOrderViewModelDefinition)
    viewModel(definition = HelpCenterMenuStateDefinition)
    viewModel { NotificationViewModel(get(), MutableLiveData(), get()) }
    viewModel { AuthViewModel(get(), get()) }

    // Scoring (J17)
    factory { PositiveScoreInteractor(get(), get()) }
    viewModel { PositiveScoreViewModel(get(), get(), MutableLiveData()) }
    viewModel { OrderScoreViewModel(get(), get(), MutableLiveData(), MutableLiveData()) }
}
