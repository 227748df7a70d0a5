/*
 * Koin factory that builds BillingUseCase from one scope lookup by parameter type. It ignores the
 * passed parameters.
 */
package app.di2

import app.deliverytime.BillingUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleDependencyFactoryC : Function2<Scope, ParametersHolder, BillingUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BillingUseCase(scope.get())
}
