/*
 * Koin definition factory that ignores its scope and parameters and builds a new HomeAdapter on
 * every call.
 */
package app.di2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import home.HomeAdapter

object HomeAdapterFactory : (Scope2, ParametersHolder) -> HomeAdapter {
    override fun invoke(scope: Scope2, params: ParametersHolder): HomeAdapter {
        return HomeAdapter()
    }
}
