/*
 * Builds a SurveyViewModel for Koin. Its use case is resolved from the scope, and it gets a fresh,
 * empty MutableLiveData for its sent state.
 */
package app.di2

import androidx.lifecycle.MutableLiveData
import app.presentation2.SurveyViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountViewModelFactory : Function2<Scope, ParametersHolder, SurveyViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = SurveyViewModel(
        surveyUC = p1.get(),
        _isSent = MutableLiveData(),
    )
}
