package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.usecases.SurveyDependencies
import app.viewmodel.DisposableViewModel

/**
 * Holds the survey dependencies and the sent-flag LiveData; there is no class body.
 */
class SurveyViewModel(val surveyUC: SurveyDependencies, private val _isSent: MutableLiveData<Boolean>) : DisposableViewModel()
