/*
 * Picks a question option set from a 1–5 score: 1–2 give 20, 3–4 give 21 and 5 gives 22; any other
 * value, null included, shows nothing.
 */
package app.score

import androidx.lifecycle.Observer
import com.velrevo.presentation.views.fragments.score.DeliveryScoreFragment

class ScoreCodeObserver(
    private val fragment: DeliveryScoreFragment
) : Observer<Int> {
    override fun onChanged(t: Int?) {
        when (t) {
            1, 2 -> fragment.showQuestionOptions(20L)
            3, 4 -> fragment.showQuestionOptions(21L)
            5 -> fragment.showQuestionOptions(22L)
        }
    }
}
