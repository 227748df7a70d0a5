/*
 * Sets the answers state to ResponseExpectative, which is true only when some loaded question has
 * type 2. For example, questions of types 1 and 3 give false.
 */
package app.orderscore

import app.review.ExpectativeState

import com.velrevo.domain.models.orderScore.PositiveQuestionsAndAnswers

import io.reactivex.functions.Consumer

class PositiveAnswersHandler (private val viewModel : PositiveScoreViewModel): Consumer<PositiveQuestionsAndAnswers> {

    override fun accept(questionAndAnswers: PositiveQuestionsAndAnswers) {
        viewModel.answersLiveData.value = ExpectativeState.ResponseExpectative(questionAndAnswers.data.find { it.type == 2} != null)
    }

}
