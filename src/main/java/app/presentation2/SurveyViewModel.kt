package app.presentation2

import androidx.lifecycle.MutableLiveData
import app.usecases.SurveyDependencies
import app.viewmodel.DisposableViewModel

/**
 * Holds the survey dependencies and the sent-flag LiveData: true once the answer was sent, false
 * when sending failed.
 */
class SurveyViewModel(val surveyUC: SurveyDependencies, private val _isSent: MutableLiveData<Boolean>) : DisposableViewModel() {
    val isSentLiveData: MutableLiveData<Boolean> get() = _isSent
}
