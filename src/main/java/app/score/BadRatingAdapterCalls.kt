package app.score

import adapters.BadRatingAdapter
import com.velrevo.presentation.models.orderScore.BadRatingProblem

/** The problems checked (the negative score's handlers' name for them). */
fun BadRatingAdapter.getCheckedProblems(): List<BadRatingProblem> = checkedProblems

/** All the problems listed, checked or not. */
val BadRatingAdapter.data: List<BadRatingProblem>
    get() = problems

/** Shows [description] as the counter of the problems of [typeScore]. */
fun BadRatingAdapter.setProblemDescription(typeScore: String, description: String) =
    updateTotalProductsReport(typeScore, description)
