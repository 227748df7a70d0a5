package analytics

import com.appsflyer.AppsFlyerLib
import analytics2.AppsFlyerAnalyticsProvider

/**
 * AppsFlyer's singleton needs no context, so the scope is never read here.
 */
val AppsFlyerDefinition: Function2<lu.a_2, iu.a_2, AppsFlyerAnalyticsProvider> = { scope, _ ->
    AppsFlyerAnalyticsProvider(instance = AppsFlyerLib.getInstance())
}
