/*
 * Koin factory that builds HelpCenterZendeskSdkDependencies from two scope lookups by type, the
 * second wrapped in UserDataFunction. It ignores the passed parameters.
 */
package app.di2

import app.checkout.usecases.HelpCenterZendeskSdkDependencies
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PairDependencyFactory : Function2<Scope, ParametersHolder, HelpCenterZendeskSdkDependencies> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        HelpCenterZendeskSdkDependencies(scope.get(), UserDataFunction(scope.get()))
}
