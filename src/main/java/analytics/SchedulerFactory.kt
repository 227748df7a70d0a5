/*
 * Koin definition for AuthTracker. Its three constructor arguments come from the scope by type,
 * and any injection parameters are ignored.
 */
package analytics

import app.analytics.events.AuthTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SchedulerFactory {

  val instance: (Scope, ParametersHolder) -> AuthTracker = { me, _ ->
    AuthTracker(
      me.get(),
      me.get(),
      me.get()
    )
  }
}
