/*
 * Koin definition creating a CallbackAnalyticsProvider with two positional Leanplum callbacks: the
 * attribute setter first, then the user ID setter.
 */
package analytics

import analytics2.CallbackAnalyticsProvider

val LeanplumTrackingDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, CallbackAnalyticsProvider> = { scope, _ ->
    CallbackAnalyticsProvider(
            SetUserAttributesFunction, SetUserIdFunction
    )
}
