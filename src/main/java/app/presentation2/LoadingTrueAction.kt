/*
 * Completion action that marks the survey as sent on the view model's LiveData.
 */
package app.presentation2

import io.reactivex.functions.Action

class LoadingTrueAction(private val viewModel: SurveyViewModel) : Action {
    override fun run() {
        viewModel.isSentLiveData.value = true
    }
}
