/*
 * Koin factory for CheckoutUseCases. Each of its five constructor arguments is resolved from the
 * scope by its parameter type, and the passed parameters are ignored.
 */
package app.di2

import app.deliverytime.CheckoutUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object QuintupleDependencyFactoryC : Function2<Scope, ParametersHolder, CheckoutUseCases> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CheckoutUseCases(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
