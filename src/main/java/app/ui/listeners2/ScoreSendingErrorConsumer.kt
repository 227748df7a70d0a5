/*
 * On each Unit signal, hides the score sending error layout and finishes the score activity. Any
 * other value throws on the cast, and a missing layout throws on !!.
 */
package app.ui.listeners2

import androidx.constraintlayout.widget.ConstraintLayout
import com.velrevo.R
import com.velrevo.presentation.views.activities.ScoreActivity
import io.reactivex.functions.Consumer as Consumer2
import views.ViewVisibility

class ScoreSendingErrorConsumer<T>(private val activity: ScoreActivity) : Consumer2<T> {

    override fun accept(t: T) {
        t as Unit
        activity.findViewById<ConstraintLayout>(R.id.layoutScoreSendingError)!!.apply {
            ViewVisibility.hide(this)
            activity.finish()
        }
    }

}
