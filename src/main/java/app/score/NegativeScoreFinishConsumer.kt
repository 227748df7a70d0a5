/*
 * Finishes the hosting activity on any value; does nothing without an activity.
 */
package app.score

import app.rx.Consumer2
import com.velrevo.presentation.views.fragments.score.NegativeScoreFragment

class NegativeScoreFinishConsumer<T>(
    private val fragment: NegativeScoreFragment
) : Consumer2<T> {

    override fun accept(data: T) {
        fragment.activity?.finish()
    }
}
