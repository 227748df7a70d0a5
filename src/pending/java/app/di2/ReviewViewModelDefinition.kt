package app.di2

import app.payment.viewmodel.PaymentLocalViewModel
import app.usecases.PaymentMethodUseCase
import app.parameters.ParametersHolder
import app.dependencies.Scope2

/**
 * Only PaymentMethodUseCase is needed from the scope, and the parameters are ignored.
 */
val ReviewViewModelDefinition: Function2<Scope2, ParametersHolder, PaymentLocalViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        PaymentLocalViewModel(paymentMethodUseCase = scope.get(PaymentMethodUseCase::class))
}
