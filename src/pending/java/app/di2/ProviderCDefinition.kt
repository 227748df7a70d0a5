/*
 * Koin definition that creates a new ProviderC on each invocation, reading nothing from the scope
 * or the parameters.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.providers.ProviderC

internal object ProviderCDefinition : (Scope2, ParametersHolder) -> ProviderC {
    override fun invoke(p1: Scope2, p2: ParametersHolder): ProviderC {
        return ProviderC()
    }
}
