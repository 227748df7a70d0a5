/*
 * Koin factory that builds a RouterService from the RouterConfig and UserPreferences bindings in
 * the scope.
 */
package analytics

import app.prefs2.UserPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.userproperties.PropertyTracker as RouterConfig
import app.userproperties.RouterService

internal object CartEventFactory : (Scope, ParametersHolder) -> RouterService {

    override fun invoke(scope: Scope, params: ParametersHolder): RouterService {
        // Each get throws if the scope has no binding for that type, so both must be declared
        // before this factory runs.
        val routerConfig = scope.get<RouterConfig>()
        val uPrefs = scope.get<UserPreferences>()
        return RouterService(routerConfig, uPrefs)
    }
}
