/*
 * Koin definition for DefaultEventTracker. It resolves both constructor arguments from the scope
 * and ignores any injection parameters.
 */
package analytics

import app.analytics.events.DefaultEventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionFactory {

  val instance: (Scope, ParametersHolder) -> DefaultEventTracker = { me, _ ->
    DefaultEventTracker(
      me.get(),
      me.get()
    )
  }
}
