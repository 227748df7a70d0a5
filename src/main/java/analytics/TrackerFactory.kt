/*
 * Koin factory that builds a ScreenEventsDispatcher around the ViewContract bound in the scope, so
 * the scope it runs in must provide a view.
 */
package analytics

import app.analytics.events.ScreenEventsDispatcher
import app.ui.contract.ViewContract
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackerFactory : (Scope, ParametersHolder) -> ScreenEventsDispatcher {
    override fun invoke(scope: Scope, params: ParametersHolder): ScreenEventsDispatcher {
        val baseView = scope.get<ViewContract>()

        return ScreenEventsDispatcher(baseView)
    }
}
