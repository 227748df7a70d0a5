/*
 * Koin factory that builds PaymentMethodUseCase by resolving all three constructor arguments from
 * the scope by type. It ignores the passed parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.usecases.PaymentMethodUseCase

object TripleDependencyFactory : Function2<Scope, ParametersHolder, PaymentMethodUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PaymentMethodUseCase(scope.get(), scope.get(), scope.get())
}
