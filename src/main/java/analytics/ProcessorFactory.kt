/*
 * Koin definition for OrderEventTracker. It ignores injection parameters and pulls all three
 * constructor arguments from the scope.
 */
package analytics

import app.analytics.events.OrderEventTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProcessorFactory {

  val instance: (Scope, ParametersHolder) -> OrderEventTracker = { me, _ ->
    OrderEventTracker(
      me.get(),
      me.get(),
      me.get()
    )
  }
}
