/*
 * Koin factory that builds HelpCenterZendeskDependencies from two scope lookups. Each lookup is
 * inferred from the constructor's parameter types, and the passed parameters go unused.
 */
package app.di2

import app.checkout.usecases.HelpCenterZendeskDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PairDependencyFactoryC : Function2<Scope, ParametersHolder, HelpCenterZendeskDependencies> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        HelpCenterZendeskDependencies(scope.get(), scope.get())
}
