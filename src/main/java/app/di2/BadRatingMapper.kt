/*
 * Turns an order-score response into the bad-rating model as a function object usable wherever an
 * (OrderScoreResponse) -> BadRatingModel is expected. Each score entry becomes one problem with
 * its id, title and typeScore, while the options of all entries are split into flat available and
 * unavailable lists.
 */
package app.di2

import com.velrevo.domain.models.orderScore.OrderScoreResponse
import com.velrevo.presentation.models.orderScore.BadRatingAvailableProblems
import com.velrevo.presentation.models.orderScore.BadRatingModel
import com.velrevo.presentation.models.orderScore.BadRatingProblem
import com.velrevo.presentation.models.orderScore.BadRatingUnavailableProblems
import mapper.OrderScoreMapperHolder

class BadRatingMapper(
    private val orderScoreMapperHolder: OrderScoreMapperHolder
) : (OrderScoreResponse) -> BadRatingModel {

    override fun invoke(response: OrderScoreResponse): BadRatingModel {
       // An empty orderScoreList gives three empty lists; entries with 2 and 1 available options
       // yield 3 available items in list order, no longer grouped by entry.
       return BadRatingModel(
            badRatingProblems = response.orderScoreList.map { model ->
                BadRatingProblem(
                    id = model.id,
                    title = model.title,
                    typeScore = model.typeScore)
            },
            badRatingAvailableProblems = response.orderScoreList.map { model ->
                model.options.optionsAvailable.map { option ->
                    BadRatingAvailableProblems(option)
                }
            }.flatten(),
            badRatingUnavailableProblems = response.orderScoreList.map { model ->
                model.options.optionsUnavailable.map { option ->
                    BadRatingUnavailableProblems(option)
                }
            }.flatten()
        )
    }
}
