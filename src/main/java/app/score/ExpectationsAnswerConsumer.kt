/*
 * Handles the confirm action on the expectations step. It takes the first checked option in the
 * fragment's adapter and finds each question that owns an option with that id. It stores the
 * matching answers on the view model's positive score, then navigates to the order status step.
 */
package app.score

import androidx.navigation.fragment.findNavController
import app.rx.Consumer2
import com.velrevo.R
import com.velrevo.domain.models.orderScore.Option
import com.velrevo.domain.models.orderScore.Question
import com.velrevo.presentation.models.orderScore.Answers
import com.velrevo.presentation.models.orderScore.ExpectationsAnswer
import com.velrevo.presentation.views.fragments.score.ExpectationsFragment

class ExpectationsAnswerConsumer<T>(private val fragment: ExpectationsFragment) : Consumer2<T> {

    override fun accept(data: T) {
        // first throws NoSuchElementException when no option in the adapter is checked.
        val answers = fragment.expectationsAdapter.data.first { it.isChecked }.let {
            val answersForPost: MutableList<Answers> = mutableListOf()
            // map is called only for its side effect. A null questionsAndAnswers or questions
            // leaves the list empty, and an option id shared by several questions adds one Answers
            // for each match.
            fragment.questionsAndAnswers?.questions?.map { question: Question ->
                question.options.map { option: Option ->
                    if (option.optionId == it.optionId) {
                        answersForPost.add(
                            Answers(
                                question.questionId, option.optionId
                            )
                        )
                    }
                }
            }
            answersForPost
        }
        fragment.getViewModel().positiveOrderScoreToSave.expectationsAnswer = (
            ExpectationsAnswer(
                id = 2,
                answers = answers
            )
        )
        fragment.findNavController().navigate(
            R.id.action_expectativeFragment_to_orderStatusScoreFragment,
            null
        )
    }
}
