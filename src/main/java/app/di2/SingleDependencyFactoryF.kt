/*
 * Koin factory that builds ShippingUseCase from a single dependency resolved from the scope. The
 * passed parameters are unused.
 */
package app.di2

import app.deliverytime.ShippingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleDependencyFactoryF : Function2<Scope, ParametersHolder, ShippingUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        ShippingUseCase(scope.get())
}
