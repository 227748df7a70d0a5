/*
 * Koin definition for AddressTrackingLogger. It builds the logger from three dependencies resolved
 * by type from the scope and ignores any injection parameters.
 */
package analytics

import app.analytics.events.AddressTrackingLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object WorkerFactory {

  val instance: (Scope, ParametersHolder) -> AddressTrackingLogger = { me, _ ->
    AddressTrackingLogger(
      me.get(),
      me.get(),
      me.get()
    )
  }
}
