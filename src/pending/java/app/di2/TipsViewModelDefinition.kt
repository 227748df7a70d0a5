package app.di2

import androidx.lifecycle.MutableLiveData
import app.account3.TipsViewModel
import app.parameters.ParametersHolder
import app.dependencies.Scope2
import app.analytics.AnalyticsTracker

/**
 * Only the analytics tracker comes from the scope; the launch LiveData is created fresh for each
 * instance.
 */
val TipsViewModelDefinition: Function2<Scope2, ParametersHolder, TipsViewModel> = {
        scope: Scope2, paramsHolder: ParametersHolder ->
        TipsViewModel(analyticsTracker = scope.get(AnalyticsTracker::class),
            launchLiveData = MutableLiveData())
}
