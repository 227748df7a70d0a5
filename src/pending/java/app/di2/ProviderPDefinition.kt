/*
 * Koin definition that creates a new ProviderP on each invocation, reading nothing from the scope
 * or the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.providers.ProviderP

internal object ProviderPDefinition : (Scope2, ParametersHolder) -> ProviderP {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ProviderP {
        return ProviderP()
    }
}
