/*
 * Acts on a tapped bad-rating problem according to its typeScore. For "comment", it updates the
 * send state from whether any problem is checked. For "product", it hands the adapter's list to
 * the view model and opens product scoring. A null or other typeScore is ignored.
 */
package app.score

import androidx.navigation.fragment.findNavController
import com.velrevo.R
import com.velrevo.presentation.models.orderScore.BadRatingProblem
import com.velrevo.presentation.views.fragments.score.NegativeScoreFragment

class NegativeScoreProblemHandler(
    private val fragment: NegativeScoreFragment
) : (BadRatingProblem) -> Unit {

    override fun invoke(problem: BadRatingProblem) {
        problem.typeScore?.let { typeScore ->
            when (typeScore) {
                "comment" -> fragment.updateSendState(fragment.requireAdapter().getCheckedProblems().isNotEmpty())

                "product" -> {
                    fragment.viewModel.problems = fragment.requireAdapter().data
                    fragment.findNavController().navigate(R.id.action_negativeScoreFragment_to_scoreProductsFragment, null)
                }
            }
        }
    }
}
