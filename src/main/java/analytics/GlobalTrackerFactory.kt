package analytics

import app.events4.GoogleAnalyticsEventTracker
import com.velrevo.R
import com.velrevo.app.AppController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GlobalTrackerFactory : (Scope, ParametersHolder) -> GoogleAnalyticsEventTracker {

    /**
     * Throws NullPointerException if AppController.instance is still null when this factory runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): GoogleAnalyticsEventTracker {
        // The application lazily creates and caches a single tracker from the global config
        return AppController.instance!!
            .getTracker(R.xml.global_tracker)
            .let(::GoogleAnalyticsEventTracker)
    }
}
