/*
 * Koin definition that builds a new RemoveProductAdapter on each invocation, reading nothing from
 * the scope or the parameters holder.
 */
package app.di2

import app.adapters.RemoveProductAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal object NoArgProviderDefinition : (Scope2, ParametersHolder) -> RemoveProductAdapter {
    override fun invoke(p1: Scope2, p2: ParametersHolder): RemoveProductAdapter {
        return RemoveProductAdapter()
    }
}
