package analytics

import analytics2.CallbackAnalyticsProvider

/**
 * Argument order matters: attributes function first, then the user id function.
 */
val LeanplumTrackingDefinition: Function2<lu.a_2, iu.a_2, CallbackAnalyticsProvider> = { scope, _ ->
    CallbackAnalyticsProvider(
            SetUserAttributesFunction, SetUserIdFunction
    )
}
