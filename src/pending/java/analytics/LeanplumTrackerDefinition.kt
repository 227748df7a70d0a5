package analytics

import app.events4.CustomEventTracker

/**
 * Ignores the scope, so every resolution builds a tracker around the same Leanplum track function.
 */
val LeanplumTrackerDefinition: Function2<lu.a_2, iu.a_2, CustomEventTracker> = { scope, _ ->
    CustomEventTracker(LeanplumTrackFunction)
}
