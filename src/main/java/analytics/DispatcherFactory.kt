/*
 * Koin definition for HelpTracker. It resolves three constructor arguments from the scope by type
 * and ignores any injection parameters.
 */
package analytics

import app.analytics.events.HelpTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DispatcherFactory {

  val instance: (Scope, ParametersHolder) -> HelpTracker = { me, _ ->
    HelpTracker(
      me.get(),
      me.get(),
      me.get()
    )
  }
}
