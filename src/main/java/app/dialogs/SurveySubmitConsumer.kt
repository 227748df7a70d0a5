/*
 * On a submit click, sends the survey option the user selected, or shows a long toast asking for
 * one when none is selected.
 */
package app.dialogs

import android.widget.Toast
import app.auth.retry.retryCompletableWithUpdatedToken
import app.presentation.ViewModelUtils
import app.presentation2.LoadingFalseConsumer
import app.presentation2.LoadingTrueAction
import com.velrevo.R
import io.reactivex.functions.Consumer as Consumer2

class SurveySubmitConsumer<T>(private val fragment: SurveyDialog) : Consumer2<T> {

    override fun accept(value: T) {
        // Only the first selected option is sent, because find stops at the first match.
        fragment.adapter.options.find { it.isSelected }?.let { selectedOption ->
            val viewModel = fragment.viewModel
            val surveyUC = viewModel.surveyUC
            // The request goes through retryCompletableWithUpdatedToken and the ViewModelUtils
            // schedulers, and its subscription is kept in the view model's disposables.
            viewModel.addDisposable(
                ViewModelUtils.applySchedulers(
                    retryCompletableWithUpdatedToken(
                        surveyUC.surveyRepository.addProductToCart(
                            fragment.surveyId ?: 0L, fragment.survey?.id
                                ?: 0, selectedOption.title, surveyUC.tokenRepository.getAuthToken()
                        ),
                        surveyUC.tokenRepository
                    )
                ).subscribe(LoadingTrueAction(viewModel), LoadingFalseConsumer(viewModel))
            )
        } ?: Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext().getString(R.string.general_please_select_option),
            Toast.LENGTH_LONG
        ).show()
    }
}
