/*
 * Maps a JSON:API list of questionnaire sections into PositiveQuestionsAndAnswers. The attributes
 * of each data item are cast to QuestionAndAnswers and rebuilt as a domain QuestionsAndAnswers,
 * copying its questions and their options across.
 */
package app.di2

import com.velrevo.data.models.common.ResponseJsonApiList
import com.velrevo.data.models.orderrate.QuestionAndAnswers
import com.velrevo.domain.models.orderScore.Option
import com.velrevo.domain.models.orderScore.PositiveQuestionsAndAnswers
import com.velrevo.domain.models.orderScore.Question
import com.velrevo.domain.models.orderScore.QuestionsAndAnswers

internal class QuestionsAndAnswersMapper : (ResponseJsonApiList) -> PositiveQuestionsAndAnswers {
    override fun invoke(input: ResponseJsonApiList): PositiveQuestionsAndAnswers {
        return input.data.run {
            // A data item whose attributes are not QuestionAndAnswers throws ClassCastException.
            map { api ->
                (api.attributes as QuestionAndAnswers).run {
                    QuestionsAndAnswers(
                        text = text,
                        type = type,
                        questions = questions?.let {
                            // Null questions stay null, and every copied option starts unchecked,
                            // so no earlier selection carries over; the ArrayList casts rely on
                            // map returning an ArrayList.
                            it.map { question ->
                                Question(
                                    questionId = question.questionId,
                                    segment = question.segment,
                                    text = question.text,
                                    options = question.options.map { option ->
                                        Option(
                                            optionId = option.optionId,
                                            text = option.text,
                                            isChecked = false
                                        )
                                    }
                                )
                            }.let { list ->
                                list as ArrayList<Question>
                            }
                        }
                    )
                }
            }.let {
                // An empty data list yields an empty wrapped list, and items keep their input
                // order.
                PositiveQuestionsAndAnswers(it as ArrayList)
            }
        }
    }
}
