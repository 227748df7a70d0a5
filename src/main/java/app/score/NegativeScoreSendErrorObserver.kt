/*
 * Shows the score sending error layout when a one-shot event carries an OrderDetailsState Failure
 * or Error; any other content is ignored.
 */
package app.score

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import views.show
import app.orderdetails.OrderDetailsState
import app.util.Event
import com.velrevo.R
import com.velrevo.presentation.views.fragments.score.NegativeScoreFragment

class NegativeScoreSendErrorObserver<T>(private val fragment: NegativeScoreFragment) : Observer<T> {

    override fun onChanged(it: T) {
        (it as Event<*>?)?.getContentIfNotHandled()?.let {
            when (it) {
                is OrderDetailsState.Failure,
                is OrderDetailsState.Error<*> -> {
                    ((fragment.activity as AppCompatActivity)).supportActionBar?.hide()
                    val boxResendScore = fragment.findCachedViewById(R.id.layoutScoreSendingError) as ConstraintLayout
                    boxResendScore.show()
                }
            }
        }
    }
}
