/*
 * Builds an AppsFlyerAnalyticsProvider for Koin around the AppsFlyerLib singleton, ignoring the
 * scope and parameters passed in.
 */
package analytics

import com.appsflyer.AppsFlyerLib
import analytics2.AppsFlyerAnalyticsProvider

val AppsFlyerDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, AppsFlyerAnalyticsProvider> = { scope, _ ->
    AppsFlyerAnalyticsProvider(appsFlyerLib = AppsFlyerLib.getInstance())
}
