/*
 * Koin definition creating a CustomEventTracker that sends every tracked event through
 * LeanplumTrackFunction.
 */
package analytics

import app.events4.CustomEventTracker

val LeanplumTrackerDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CustomEventTracker> = { scope, _ ->
    CustomEventTracker(LeanplumTrackFunction)
}
