/*
 * Koin factory that wraps the FirebaseAnalytics instance for the app context in a
 * FirebaseEventLogger.
 */
package analytics

import app.events4.FirebaseEventLogger
import com.google.firebase.analytics.FirebaseAnalytics
import util.bundle.toBundleOrNull
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object FirebaseAnalyticsFactory : (Scope, ParametersHolder) -> FirebaseEventLogger {

    override fun invoke(scope: Scope, params: ParametersHolder): FirebaseEventLogger {
        val context = scope.androidContext()
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        // The converter is passed as a function reference, so the logger itself turns each
        // parameter map into a Bundle through it.
        return FirebaseEventLogger(firebaseAnalytics, Map<String, Any?>::toBundleOrNull)
    }
}
