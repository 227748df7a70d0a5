/*
 * Koin definition that wraps the FirebaseAnalytics instance for the container's Android context in
 * a FirebaseAnalyticsProvider.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import analytics2.FirebaseAnalyticsProvider

/**
 * Works only if Koin was started with an Android context; otherwise androidContext() cannot
 * resolve one and creation fails.
 */
val FirebaseAnalyticsDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, FirebaseAnalyticsProvider> = { scope, _ ->
    // scope.androidContext() resolves the Android context of the container
    FirebaseAnalyticsProvider(firebaseAnalytics = FirebaseAnalytics.getInstance(scope.androidContext()))
}
