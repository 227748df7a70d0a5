/*
 * Builds a TipsViewModel with the AnalyticsTracker from app.analytics, looked up in the scope, and
 * a new MutableLiveData for launchLiveData.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.TipsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2
import app.analytics.AnalyticsTracker

val TipsViewModelDefinition: Function2<Scope2, ParametersHolder, TipsViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        TipsViewModel(analyticsTracker = scope.get(AnalyticsTracker::class),
            launchLiveData = MutableLiveData())
}
