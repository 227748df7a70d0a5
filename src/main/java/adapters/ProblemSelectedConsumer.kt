/*
 * Publishes the clicked problem as the adapter's selectedProblem, replacing any earlier choice,
 * for observers of that LiveData.
 */
package adapters

import com.velrevo.presentation.models.orderScore.BadRatingGeneralProblem
import io.reactivex.functions.Consumer as d_2

class ProblemSelectedConsumer(private val holder: BadRatingProblemAdapter.ProblemViewHolder, private val problem: BadRatingGeneralProblem) : d_2<Unit> {
    override fun accept(unit: Unit) {
        holder.adapter.selectedProblem.value = problem
    }
}
