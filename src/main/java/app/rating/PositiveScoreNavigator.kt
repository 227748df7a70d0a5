/*
 * Handles a throttled tap on the rate button by dismissing the rating dialog and opening
 * ScoreActivity. The intent carries the star count from the rating bar, the order id, a
 * positive-score flag set to true, the view model's positive answers and the launch source.
 */
package app.rating

import android.content.Intent
import com.velrevo.R
import com.velrevo.presentation.views.activities.ScoreActivity
import com.velrevo.presentation.views.components.RatingBarComponent
import io.reactivex.functions.Consumer as d_2

class PositiveScoreNavigator(
    private val fragment: OrderRateDialogFragment,
) : d_2<Unit> {
    override fun accept(t: Unit) {
        fragment.apply {
            dismiss()
            Intent(context, ScoreActivity::class.java).also {
                it.putExtra(
                    "general_starts",
                    requireView().findViewById<RatingBarComponent>(R.id.ratingBar)!!
                        .getTotalStarts)
                it.putExtra("order_id", orderId)
                it.putExtra("is_positive_score", true)
                it.putExtra("questions_and_answers", viewModel.positiveAnswers)
                // source falls back to 0 when the fragment has no arguments or the key was never
                // set.
                it.putExtra("source", arguments?.getInt("source") ?: 0)
            }.also { startActivity(it) }
        }
    }
}
