/*
 * Builds a PaymentLocalViewModel from the PaymentMethodUseCase in the scope; no LiveData and no
 * call-site parameter is passed to it.
 */
package app.di2

import app.payment.viewmodel.PaymentLocalViewModel
import app.usecases.PaymentMethodUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

val ReviewViewModelDefinition: Function2<Scope2, ParametersHolder, PaymentLocalViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        PaymentLocalViewModel(paymentMethodLocalUC = scope.get(PaymentMethodUseCase::class))
}
