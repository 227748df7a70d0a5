/*
 * Koin definition that creates a new DefaultHelper on each invocation, taking nothing from the
 * scope or the parameters.
 */
package app.di2

import app.credits.DefaultHelper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

internal object DefaultHelperDefinition : (Scope2, ParametersHolder) -> DefaultHelper {
    override fun invoke(p1: Scope2, p2: ParametersHolder): DefaultHelper {
        return DefaultHelper()
    }
}
